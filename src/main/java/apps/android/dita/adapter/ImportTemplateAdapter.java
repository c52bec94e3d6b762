/*
 * Fills a list whose rows each hold three template columns, each column showing a caption and an
 * image decoded from a file path. getView reads the row's TripleLabel from the list given to the
 * constructor, sizes all six views from the width given at construction, sets the tap handlers,
 * then fills or hides each column. Tapping a column's image or caption passes that column's path
 * (the LabelPair's secondary value) to the FilePathListener set through setListener, so
 * setListener has to be called before any column can be tapped.
 */
package apps.android.dita.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import apps.android.dita.model.LabelPair;
import apps.android.dita.model.TripleLabel;
import apps.android.drawpicture.library.FilePathListener;

import com.sahsdffsdgjiuweg.ernge93.R;

import java.util.List;

public class ImportTemplateAdapter extends ArrayAdapter<TripleLabel> {

	private LayoutInflater inflater = null;
	/**
	 * Row width handed in by the caller; it is treated as pixels, since the gap subtracted from
	 * its third is converted from dp with the display density.
	 */
	private int availableWidth = 0;
	/**
	 * The same list handed to the superclass; getView indexes it directly by position.
	 */
	private List<TripleLabel> items = null;

	/**
	 * Receives the selected path; the tap handlers call it without a null check.
	 */
	FilePathListener listener = null;

	@SuppressWarnings("static-access")
	public ImportTemplateAdapter(Context context, List<TripleLabel> objects, int width) {
	    super(context, R.layout.adapter_import_template_list, objects);
	    this.items = objects;
	    inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
	    availableWidth = width;
	}

	public void setListener(FilePathListener listener){
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row may still hold another item's state, so sizes, tap handlers and
		// visibility are reassigned on every call.
		View view = convertView;
		if(view == null){
			view = inflater.inflate(R.layout.adapter_import_template_list, null);
		}

		ImageView imageCol1 = (ImageView)view.findViewById(R.id.image_col_1);
		ImageView imageCol2 = (ImageView)view.findViewById(R.id.image_col_2);
		ImageView imageCol3 = (ImageView)view.findViewById(R.id.image_col_3);
		TextView textCol1 = (TextView)view.findViewById(R.id.text_col_1);
		TextView textCol2 = (TextView)view.findViewById(R.id.text_col_2);
		TextView textCol3 = (TextView)view.findViewById(R.id.text_col_3);

		ViewGroup.LayoutParams params1 = imageCol1.getLayoutParams();
		ViewGroup.LayoutParams params2 = imageCol2.getLayoutParams();
		ViewGroup.LayoutParams params3 = imageCol3.getLayoutParams();
		ViewGroup.LayoutParams params4 = textCol1.getLayoutParams();
		ViewGroup.LayoutParams params5 = textCol2.getLayoutParams();
		ViewGroup.LayoutParams params6 = textCol3.getLayoutParams();

		// The integer division runs first, then 4dp converted to pixels is subtracted and the
		// result is truncated; for a width of 720 at density 2.0 this gives 240 - 8.0 = 232
		// pixels.
		params1.width = (int)(availableWidth / 3 - 4 * getContext().getResources().getDisplayMetrics().density);
		params2.width = params1.width;
		params3.width = params1.width;

		// All six views become squares with that same side.
		params1.height = params1.width;
		params2.height = params1.width;
		params3.height = params1.width;

		params4.width = params1.width;
		params5.width = params1.width;
		params6.width = params1.width;

		params4.height = params1.width;
		params5.height = params1.width;
		params6.height = params1.width;

		imageCol1.setLayoutParams(params1);
		imageCol2.setLayoutParams(params2);
		imageCol3.setLayoutParams(params3);
		textCol1.setLayoutParams(params4);
		textCol2.setLayoutParams(params5);
		textCol3.setLayoutParams(params6);

		// A null LabelPair marks an empty column, which the filling code below hides.
		final LabelPair label1 = items.get(position).getByIndex(0);
		final LabelPair label2 = items.get(position).getByIndex(1);
		final LabelPair label3 = items.get(position).getByIndex(2);

		// Handlers are replaced on every bind so a recycled row reports the paths of the item it
		// now shows, not the one it showed before.
		imageCol1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onPathSelected(label1.getSecondary());
			}
		});

		imageCol2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onPathSelected(label2.getSecondary());
			}
		});

		imageCol3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onPathSelected(label3.getSecondary());
			}
		});

		textCol1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onPathSelected(label1.getSecondary());
			}
		});

		textCol2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onPathSelected(label2.getSecondary());
			}
		});

		textCol3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onPathSelected(label3.getSecondary());
			}
		});

        // Each column is filled in its own try, so an OutOfMemoryError while decoding one image
        // does not stop the other two columns from being filled.
        try {
    		if(label1 != null){
    			imageCol1.setVisibility(View.VISIBLE);
    			textCol1.setVisibility(View.VISIBLE);
    			textCol1.setText(label1.getPrimary());
    			imageCol1.setImageBitmap(BitmapFactory.decodeFile(label1.getSecondary()));
    		} else {
    			// INVISIBLE rather than GONE keeps the empty column's space, so the other columns
    			// stay where they are.
    			imageCol1.setVisibility(View.INVISIBLE);
    			textCol1.setVisibility(View.INVISIBLE);
    		}
        } catch (OutOfMemoryError e) {
    		// After requesting garbage collection the same column is filled once more; a second
    		// OutOfMemoryError is not caught here and leaves getView.
    		System.gc();
    		if(label1 != null){
    			imageCol1.setVisibility(View.VISIBLE);
    			textCol1.setVisibility(View.VISIBLE);
    			textCol1.setText(label1.getPrimary());
    			imageCol1.setImageBitmap(BitmapFactory.decodeFile(label1.getSecondary()));
    		} else {
    			imageCol1.setVisibility(View.INVISIBLE);
    			textCol1.setVisibility(View.INVISIBLE);
    		}
        }
        try {
    		if(label2 != null){
    			imageCol2.setVisibility(View.VISIBLE);
    			textCol2.setVisibility(View.VISIBLE);
    			textCol2.setText(label2.getPrimary());
    			imageCol2.setImageBitmap(BitmapFactory.decodeFile(label2.getSecondary()));
    		} else {
    			imageCol2.setVisibility(View.INVISIBLE);
    			textCol2.setVisibility(View.INVISIBLE);
    		}
        } catch (OutOfMemoryError e) {
    		System.gc();
    		if(label2 != null){
    			imageCol2.setVisibility(View.VISIBLE);
    			textCol2.setVisibility(View.VISIBLE);
    			textCol2.setText(label2.getPrimary());
    			imageCol2.setImageBitmap(BitmapFactory.decodeFile(label2.getSecondary()));
    		} else {
    			imageCol2.setVisibility(View.INVISIBLE);
    			textCol2.setVisibility(View.INVISIBLE);
    		}
        }
        try {
    		if(label3 != null){
    			imageCol3.setVisibility(View.VISIBLE);
    			textCol3.setVisibility(View.VISIBLE);
    			textCol3.setText(label3.getPrimary());
    			imageCol3.setImageBitmap(BitmapFactory.decodeFile(label3.getSecondary()));
    		} else {
    			imageCol3.setVisibility(View.INVISIBLE);
    			textCol3.setVisibility(View.INVISIBLE);
    		}
        } catch (OutOfMemoryError e) {
    		System.gc();
    		if(label3 != null){
    			imageCol3.setVisibility(View.VISIBLE);
    			textCol3.setVisibility(View.VISIBLE);
    			textCol3.setText(label3.getPrimary());
    			imageCol3.setImageBitmap(BitmapFactory.decodeFile(label3.getSecondary()));
    		} else {
    			imageCol3.setVisibility(View.INVISIBLE);
    			textCol3.setVisibility(View.INVISIBLE);
    		}
        }
		return view;
	}
}
