// Stand-in for the Bukkit API, not the real thing: angles in radians.
package org.bukkit.util;

public class EulerAngle {

	public static final EulerAngle ZERO = new EulerAngle(0, 0, 0);

	private final double x, y, z;

	public EulerAngle(double x, double y, double z){
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public String toString(){
		return "EulerAngle{x=" + x + ",y=" + y + ",z=" + z + "}";
	}
}
