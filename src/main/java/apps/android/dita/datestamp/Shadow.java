package apps.android.dita.datestamp;

public class Shadow {
	// 影の色を表します。
	int color;
	
	// 影のずらし量を表します。
	float dx;
	float dy;
	
	// 影のぼかし半径を表します。
	float radius;
	
	public Shadow(int color, float dx, float dy, float radius) {
		this.color = color;
		this.dx = dx;
		this.dy = dy;
		this.radius = radius;
	}
}
