/*
 * Tears down the editing views and ends the activity with result code 14: it detaches and recycles
 * the stamp bitmap, clears the photo view, disables and clears the toolbar if one exists, then
 * calls finish.
 */
package apps.android.dita.activity;

    class DecoControllerClosure32
    implements Runnable
{
        DecoControllerClosure32(DecoController paramDecoController)
        {
        	controller = paramDecoController;
        }

        @Override
        public void run()
        {
                // The bitmap is detached from stampView before it is recycled, so the view never
                // holds a recycled bitmap.
                controller.stampView.setImageBitmap(null);
                controller.stampView.clearHandleBitmap();
                if(controller.stampBitmap != null && !controller.stampBitmap.isRecycled())
                {
                        controller.stampBitmap.recycle();
                        controller.stampBitmap = null;
                }
                controller.photoView.setImageDrawable(null);
                if(controller.toolbar != null)
                {
                        controller.toolbar.setEnable(false);
                        controller.toolbar.clear();
                }
                controller.setResult(14);
                controller.finish();
        }

        final DecoController controller;
}
