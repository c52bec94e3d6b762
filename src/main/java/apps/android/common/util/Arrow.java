/*
 * Holds a directed segment between two points with a line style, and measures the signed turn from
 * one segment to another. angleTo feeds the cross and dot products of the two direction vectors to
 * atan2, which gives radians in [-π, π]. For example, going from (1,0) to (0,1) gives π/2.
 */
package apps.android.common.util;

import android.graphics.PointF;

public class Arrow {
	public PointF start;
	public PointF end;
	public ArrowType type;

	public Arrow(PointF start, PointF end) {
		this(start, end, null);
	}

	public Arrow(PointF start, PointF end, ArrowType type) {
		this.start = start;
		this.end = end;
		// A null type defaults to STRAIGHT.
		this.type = (type == null)? ArrowType.STRAIGHT : type;
	}

	public float angleTo(Arrow target) {
		PointF selfVector = vector();
		PointF targetVector = target.vector();
		float cross = selfVector.x * targetVector.y - selfVector.y * targetVector.x;
		float dot = selfVector.x * targetVector.x + selfVector.y * targetVector.y;
		return (float)Math.atan2(cross, dot);
	}

	public PointF vector() {
		return new PointF(end.x - start.x, end.y - start.y);
	}

	@Override
	public String toString() {
		String str = "";

		// STRAIGHT gets a marker on both ends, HALF only after the points, and SEGMENT none.
		if(ArrowType.STRAIGHT.equals(type)) {
			str += "---> ";
		}

		str += "(" + start.x + ", " + start.y + ") ---> (" + end.x + ", " + end.y + ")";

		if(ArrowType.STRAIGHT.equals(type) || ArrowType.HALF.equals(type)) {
			str += " --->";
		}

		return str;
	}
}
