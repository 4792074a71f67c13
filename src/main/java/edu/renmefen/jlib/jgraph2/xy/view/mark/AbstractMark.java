/*
 * Base class for point marks. It holds the pixel size and the filled and outlined flags that each
 * subclass's draw(g, x, y) reads when it paints a shape centred on a screen point. Sizes change
 * through setWidth, setHeight or setSize, which keep the half-size fields in step, and subclasses
 * offset from the point by those halves. Clone, equals and hashCode all work from the same size
 * and flag fields.
 */
package edu.renmefen.jlib.jgraph2.xy.view.mark;

import edu.renmefen.jlib.jgraph2.xy.view.Mark;

import java.awt.Graphics2D;

public abstract class AbstractMark implements Mark, Cloneable {

	public boolean isFilled() {
		return filled;
	}

	public void setFilled(boolean filled) {
		this.filled = filled;
	}

	/**
	 * @return Returns the outlined.
	 */
	public boolean isOutlined() {
		return outlined;
	}

	/**
	 * @param outlined
	 *            The outlined to set.
	 */
	public void setOutlined(boolean outlined) {
		this.outlined = outlined;
	}

	public abstract void draw(Graphics2D g, int xPix, int yPix);

	
	/**
	 * Each half must equal its full size divided by two; the setters below restore that after
	 * every change, so a subclass assigning width or height directly must update the half as well.
	 */
	protected int halfWidth = 2;
	protected int halfHeight = 2;
	protected int width = 4;
	protected int height = 4;

	private boolean filled = false;
	private boolean outlined = false;
	
	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
		// Integer division rounds down: width 5 gives halfWidth 2, so shapes spanning x-2 to x+2
		// are a pixel narrower than width.
		halfWidth = width / 2;
	}

	public void setHeight(int height) {
		this.height = height;
		halfHeight = height / 2;
	}
	
	public void setSize(int width, int height){
		this.width = width;
		halfWidth = width / 2;
		this.height = height;
		halfHeight = height / 2;
	}

	/**
	 * Clones this object.
	 * @return cloned object.
	 * @throws CloneNotSupportedException 
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone keeps the runtime class, so each subclass can cast the result to its own
		// type.
		AbstractMark out = (AbstractMark)super.clone();
		
		out.filled = filled;
		out.halfHeight = halfHeight;
		out.halfWidth = halfWidth;
		out.height = height;
		out.width = width;
		
		return out;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the hash values Boolean uses for true and false.
		result = prime * result + (filled ? 1231 : 1237);
		result = prime * result + halfHeight;
		result = prime * result + halfWidth;
		result = prime * result + height;
		result = prime * result + (outlined ? 1231 : 1237);
		result = prime * result + width;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class match means two different mark shapes with identical sizes and flags
		// never compare equal.
		if (getClass() != obj.getClass())
			return false;
		AbstractMark other = (AbstractMark) obj;
		if (filled != other.filled)
			return false;
		if (halfHeight != other.halfHeight)
			return false;
		if (halfWidth != other.halfWidth)
			return false;
		if (height != other.height)
			return false;
		if (outlined != other.outlined)
			return false;
		if (width != other.width)
			return false;
		return true;
	}

}
