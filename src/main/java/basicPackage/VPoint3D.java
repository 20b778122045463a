/*
 * An immutable integer grid point with value equality and a matching hashCode. The "x,y,z" form
 * from toString parses back through the String constructor, which trims spaces. That constructor
 * throws when a part is missing or not an integer.
 */
package basicPackage;

/** Punt in het raster, als tekst x,y,z. */
public class VPoint3D {
	public final int x, y, z;

	public VPoint3D(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public VPoint3D(String text) {
		String[] p = text.split(",");
		x = Integer.parseInt(p[0].trim());
		y = Integer.parseInt(p[1].trim());
		z = Integer.parseInt(p[2].trim());
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof VPoint3D && ((VPoint3D) o).x == x && ((VPoint3D) o).y == y && ((VPoint3D) o).z == z;
	}

	@Override
	public int hashCode() {
		return (x * 31 + y) * 31 + z;
	}

	@Override
	public String toString() {
		return x + "," + y + "," + z;
	}
}
