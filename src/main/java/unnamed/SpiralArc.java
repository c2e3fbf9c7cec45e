/*
 * Builds and draws one spiral. The seven-argument constructor steps eight shrinking arms out from
 * the start point, each into a quadrant that cycles every four arms, and puts two control points
 * and two mid points between each pair of neighbouring arms. A root arc (arcType 0) is then
 * rotated to follow the start-to-end line. drawAnimated traces those points as joined quadratic
 * Bézier curves and reveals more on each call; the five-argument constructor only keeps the
 * corners fillShape fills.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SpiralArc
{
	private int arcType;
	private int direction = 1;
	/**
	 * The arcType value that flips the vertical sign of each arm step, mirroring the spiral.
	 */
	private static int clockwiseType = 1;
	static int count = 0;

	private int armWidthFactor;
	private int maxArmCount;

	private int length;

	private int xDir;
	private int yDir;
	private int xDirAlt;
	private int yDirAlt;

	private int leftAngle;
	private int rightAngle;

	private int colour;

	/**
	 * Per-quadrant x and y step signs for direction 1; neg holds the same rows negated for any
	 * other direction.
	 */
	private int pos[][] =
	{
		{ 1, 1 }, { 1, -1 }, { -1, -1 }, { -1, 1 }
	};

	private int neg[][] =
	{
		{ -1, -1 }, { -1, 1 }, { 1, 1 }, { 1, -1 }
	};

	/**
	 * For each quadrant, two x,y multipliers on half the gap between arms: the first offsets a
	 * control point from the earlier arm, the second from the later one, each along a single axis.
	 */
	private int ctrlRatio[][][] =
	{
		{ { -1, 0 }, { 0, 1 } }, { { 0, -1 }, { 1, 0 } },
		{ { -1, 0 }, { 0, 1 } }, { { 0, -1 }, { 1, 0 } }
	};

	private Bubble startPoint;
	Bubble endPoint;
	private Bubble previousPoint;
	private Bubble centerPoint;
	Bubble apexPoint;

	/**
	 * Curves revealed so far, fractional, raised by delta in drawAnimated and capped at 14.
	 */
	private double progress;
	private int counter;

	/**
	 * The data between arm k and arm k+1 sits at indexes 2k and 2k+1, so slots 14 and 15 stay
	 * null.
	 */
	private Bubble controlPoints[];
	private Bubble midPoints[];
	private Bubble armPoints[];

	private SpiralArc children[];
	private boolean isRoot;

	private double span;

	/**
	 * Keeps only the points fillShape needs; the curve arrays stay empty and isRoot stays false,
	 * so drawAnimated draws nothing for this arc.
	 */
	public SpiralArc(Bubble prev, Bubble start, Bubble end, Bubble apex,
			int _colour)
	{
		progress = 0.0D;
		counter = 0;

		direction = 1;
		armWidthFactor = 66;
		maxArmCount = 8;
		length = 118;

		xDir = 1;
		yDir = 1;
		xDirAlt = -1;
		yDirAlt = 1;

		leftAngle = 9;
		rightAngle = -9;
		children = new SpiralArc[0];
		span = 0.0D;

		controlPoints = new Bubble[maxArmCount << 1];
		midPoints = new Bubble[maxArmCount << 1];
		armPoints = new Bubble[maxArmCount];
		isRoot = false;
		previousPoint = prev;
		startPoint = start;
		endPoint = end;
		apexPoint = apex;
		colour = _colour;
	}

	/**
	 * arcType 0 alone makes a root arc, the only kind rotated here and drawn by drawAnimated.
	 * Direction 1 steps with pos, xDir and yDir; any other value uses neg and the Alt pair.
	 */
	SpiralArc(Bubble start, Bubble end, Bubble center, int arcType,
			int arcCount, int _colour, int direction)
	{
		progress = 0.0D;
		counter = 0;
		this.direction = 1;
		armWidthFactor = 66;
		maxArmCount = 8;
		length = 118;
		xDir = 1;
		yDir = 1;
		xDirAlt = -1;
		yDirAlt = 1;
		leftAngle = 9;
		rightAngle = -9;
		children = new SpiralArc[0];
		span = 0.0D;
		controlPoints = new Bubble[maxArmCount << 1];
		midPoints = new Bubble[maxArmCount << 1];
		armPoints = new Bubble[maxArmCount];
		isRoot = false;
		colour = _colour;
		this.direction = direction;
		this.arcType = arcType;

		if (this.arcType == 0)
			isRoot = true;
		centerPoint = center;
		startPoint = start;
		endPoint = end;

		int armX = startPoint.x;
		int armY = startPoint.y;

		span = Math.sqrt((armX - endPoint.x)
				* (armX - endPoint.x) + (armY - endPoint.y)
				* (armY - endPoint.y));
		double lineAngle = 0.0D;
		// A vertical line keeps lineAngle 0 instead of dividing by zero; atan only spans -90 to 90
		// degrees, so rotateArms adds 180 when the end lies left of the start.
		if (endPoint.x - startPoint.x != 0)
		{
			lineAngle = Math
					.toDegrees(MathUtil.atan((double) (endPoint.y - startPoint.y)
							/ (endPoint.x - startPoint.x)));

		}

		int rotation = (int) lineAngle;

		// Example: a span of 236 gives a first arm of 236 * 100 / 118 = 200, and the 66% shrink
		// below makes the next arms 132, 87 and 57.
		int currentLength = (int) ((span * 100D) / length);

		int quadrant = 0;

		for (int arm = 0; arm < maxArmCount; arm++)
		{
			if (quadrant == pos.length)
				quadrant = 0;

			armPoints[arm] = new Bubble(armX, armY);

			// Screen y grows downward, so for direction 1, quadrant 0 and a non-clockwise arc, a
			// 200 step goes right 200 and up 200.
			if (this.direction == 1)
			{
				armX += currentLength * pos[quadrant][0] * xDir;
				if (this.arcType == clockwiseType)
					armY -= currentLength * -pos[quadrant][1] * yDir;
				else
					armY -= currentLength * pos[quadrant][1] * yDir;
			}
			else
			{
				armX += currentLength * neg[quadrant][0] * xDirAlt;
				if (this.arcType == clockwiseType)
					armY -= currentLength * -neg[quadrant][1] * yDirAlt;
				else
					armY -= currentLength * neg[quadrant][1] * yDirAlt;
			}

			currentLength = (currentLength * armWidthFactor) / 100;

			if (arm > 0)
			{
				int halfX = ((armPoints[arm - 1].x - armPoints[arm].x) / 2);
				int halfY = ((armPoints[arm - 1].y - armPoints[arm].y) / 2);

				// Worked case: arm 0 at (0,0), arm 1 at (200,-200) and quadrant 1 give halves of
				// -100 and 100, a first control point of (0,-80) and a second of (120,-200).
				int controlX = halfX * ctrlRatio[quadrant][0][0] * 80 / 100;
				int controlY = halfY * ctrlRatio[quadrant][0][1] * 80 / 100;

				controlPoints[(arm - 1) << 1] = new Bubble();
				controlPoints[(arm - 1) << 1].x = armPoints[arm - 1].x + controlX;
				controlPoints[(arm - 1) << 1].y = armPoints[arm - 1].y + controlY;

				halfX = ((armPoints[arm - 1].x - armPoints[arm].x) / 2);
				halfY = ((armPoints[arm - 1].y - armPoints[arm].y) / 2);

				controlX = halfX * ctrlRatio[quadrant][1][0] * 80 / 100;
				controlY = halfY * ctrlRatio[quadrant][1][1] * 80 / 100;

				controlPoints[((arm - 1) << 1) + 1] = new Bubble();
				controlPoints[((arm - 1) << 1) + 1].x = armPoints[arm].x + controlX;
				controlPoints[((arm - 1) << 1) + 1].y = armPoints[arm].y + controlY;

				// The even mid point halves the two control points, (60,-140) above, and the odd
				// one copies the later arm point, so the curves chain end to end.
				midPoints[(arm - 1) << 1] = new Bubble();
				midPoints[(arm - 1) << 1].x = (controlPoints[(arm - 1) << 1].x + controlPoints[((arm - 1) << 1) + 1].x) / 2;
				midPoints[(arm - 1) << 1].y = (controlPoints[(arm - 1) << 1].y + controlPoints[((arm - 1) << 1) + 1].y) / 2;

				midPoints[((arm - 1) << 1) + 1] = new Bubble();
				midPoints[((arm - 1) << 1) + 1].x = armPoints[arm].x;
				midPoints[((arm - 1) << 1) + 1].y = armPoints[arm].y;
			}

			quadrant++;
		}

		if (this.arcType == 0)
			rotateArms(this, startPoint, rotation, this);
	}

	/**
	 * Replaces each arm point and each non-null control and mid point of parent with its rotation
	 * about rotateAbout, or about parent's centerPoint when that is null. The angle is the given
	 * one plus leftAngle for direction 1 or rightAngle otherwise, plus 180 when arc's start lies
	 * right of its end.
	 */
	private void rotateArms(SpiralArc parent, Bubble rotateAbout, int angle,
			SpiralArc arc)
	{
		Bubble rotatePoint;
		if (rotateAbout == null)
			rotatePoint = parent.centerPoint;
		else
			rotatePoint = rotateAbout;
		for (int i = 0; i < maxArmCount; i++)
			if (direction == 1)
			{
				if (arc.startPoint.x <= arc.endPoint.x)
					parent.armPoints[i] = rotatePoint(
							parent.armPoints[i], rotatePoint, angle
									+ leftAngle);
				else
					parent.armPoints[i] = rotatePoint(
							parent.armPoints[i], rotatePoint, angle
									+ leftAngle + 180);
			}
			else if (arc.startPoint.x <= arc.endPoint.x)
				parent.armPoints[i] = rotatePoint(
						parent.armPoints[i], rotatePoint, angle
								+ rightAngle);
			else
				parent.armPoints[i] = rotatePoint(
						parent.armPoints[i], rotatePoint, angle
								+ rightAngle + 180);

		for (int i = 0; i < maxArmCount << 1; i++)
			if (direction == 1)
			{
				if (parent.controlPoints[i] != null)
				{
					if (arc.startPoint.x <= arc.endPoint.x)
						parent.controlPoints[i] = rotatePoint(
								parent.controlPoints[i],
								rotatePoint, angle + leftAngle);
					else
						parent.controlPoints[i] = rotatePoint(
								parent.controlPoints[i],
								rotatePoint, angle + leftAngle + 180);
				}
			}
			else if (parent.controlPoints[i] != null)
				if (arc.startPoint.x <= arc.endPoint.x)
					parent.controlPoints[i] = rotatePoint(
							parent.controlPoints[i],
							rotatePoint, angle + rightAngle);
				else
					parent.controlPoints[i] = rotatePoint(
							parent.controlPoints[i],
							rotatePoint, angle + rightAngle + 180);

		for (int i = 0; i < maxArmCount << 1; i++)
			if (direction == 1)
			{
				if (parent.midPoints[i] != null)
				{
					if (arc.startPoint.x <= arc.endPoint.x)
						parent.midPoints[i] = rotatePoint(
								parent.midPoints[i],
								rotatePoint, angle + leftAngle);
					else
						parent.midPoints[i] = rotatePoint(
								parent.midPoints[i],
								rotatePoint, angle + leftAngle + 180);
				}
			}
			else if (parent.midPoints[i] != null)
				if (arc.startPoint.x <= arc.endPoint.x)
					parent.midPoints[i] = rotatePoint(
							parent.midPoints[i],
							rotatePoint, angle + rightAngle);
				else
					parent.midPoints[i] = rotatePoint(
							parent.midPoints[i],
							rotatePoint, angle + rightAngle + 180);
	}

	/**
	 * Draws a root arc as short lines sampled every 0.2 of t, then adds delta to progress. Curve 0
	 * runs from armPoints[0] via controlPoints[0] to midPoints[0]; curve j runs from
	 * midPoints[j-1] via controlPoints[j] to midPoints[j].
	 */
	final void drawAnimated(Graphics g, int offX, int offY, double scale,
			double delta)
	{
		int oldX = 0;
		int oldY = 0;

		int currentX = 0;

		int currentY = 0;

		double rem = 1.0D;
		// Example: progress 2.5 draws curves 0 and 1 in full and curve 2 at t = 0, 0.2 and 0.4.
		int targetIntProgress = (int) progress;
		double newp = 0.0D;

		g.setColor(colour);
		rem = progress;
		if (isRoot)
		{

			for (int j = 0; j < targetIntProgress + 1; j++)
			{
				if (rem < 1.0D)
				{
					newp = rem;
				}
				else
				{
					newp = 1.0D;
					rem--;
				}

				for (double i = 0.0D; i < newp; i += 0.2D)
				{

					try
					{
						double a = MathUtil.pow(1.0D - i, 2);
						double b = MathUtil.pow(1.0D - i, 1) * 2D * i;
						double c = i * i;

						if (j == 0)
						{

							currentX = (int) ((a * armPoints[0].x)
									+ (b * controlPoints[0].x)
									+ (c * midPoints[0].x));

							currentY = (int) ((a * armPoints[0].y)
									+ (b * controlPoints[0].y)
									+ (c * midPoints[0].y));

						}
						else
						{

							currentX = (int) ((a * midPoints[j - 1].x)
									+ (b * controlPoints[(j - 1) + 1].x)
									+ (c * midPoints[(j - 1) + 1].x));

							currentY = (int) ((a * midPoints[j - 1].y)
									+ (b * controlPoints[(j - 1) + 1].y)
									+ (c * midPoints[(j - 1) + 1].y));
						}

						// Nonzero oldX and oldY stand for an earlier sample; a line is drawn only
						// when both ends lie in the viewport. The old point carries over between
						// curves, joining them.
						if (oldX != 0 && oldY != 0 && currentX >= offX
								&& currentX <= offX + Bounds.width
								&& currentY >= offY
								&& currentY <= offY + Bounds.height
								&& oldX >= offX && oldX <= offX + Bounds.width
								&& oldY >= offY && oldY <= offY + Bounds.height)
						{
							// World to screen: subtract the offset and divide by scale cut to int,
							// e.g. x 340, offX 100, scale 2.0 -> 120. A scale below 1 makes the
							// divisor 0, and the empty catch swallows the exception.
							g.drawLine((currentX - offX) / (int) scale,
									(currentY - offY) / (int) scale,
									(oldX - offX) / (int) scale,
									(oldY - offY) / (int) scale);
						}
						oldX = currentX;
						oldY = currentY;
					}
					catch (Exception exception)
					{
					}
				}

			}

			// Growth comes after drawing, so the first call, at progress 0, draws nothing.
			progress += delta;
			// the arms have (maxArmCount - 1) * 2 curves: the drawing stops growing at the last
			if (progress > (maxArmCount - 1) << 1)
				progress = (maxArmCount - 1) << 1;
		}
	}

	/**
	 * Fills the triangle start-end-apex, plus previous-start-apex when a previous point exists,
	 * with the same offset and scale rule as drawAnimated. It needs apexPoint, which the
	 * seven-argument constructor does not set.
	 */
	public final void fillShape(Graphics g, int offX, int offY, double scale)
	{
		g.setColor(colour);
		g.fillTriangle((startPoint.x - offX) / (int) scale,
				(startPoint.y - offY) / (int) scale, (endPoint.x - offX)
						/ (int) scale, (endPoint.y - offY) / (int) scale,
				(apexPoint.x - offX) / (int) scale, (apexPoint.y - offY)
						/ (int) scale);
		if (previousPoint != null)
			g.fillTriangle((previousPoint.x - offX) / (int) scale,
					(previousPoint.y - offY) / (int) scale, (startPoint.x - offX)
							/ (int) scale, (startPoint.y - offY) / (int) scale,
					(apexPoint.x - offX) / (int) scale, (apexPoint.y - offY)
							/ (int) scale);
	}

	/**
	 * Rotates by angle degrees and truncates toward zero; with y pointing down, a positive angle
	 * turns clockwise. Example: (10,0) about (0,0) by 90 -> (0,10).
	 */
	private static Bubble rotatePoint(Bubble pointToRotate,
			Bubble rotateAbout, int angle)
	{
		Bubble result = new Bubble();
		double cosAngle = Math.cos(Math.toRadians(angle));
		double sinAngle = Math.sin(Math.toRadians(angle));

		int px = pointToRotate.x - rotateAbout.x;
		int py = pointToRotate.y - rotateAbout.y;

		result.x = (int) (px * cosAngle - py * sinAngle + rotateAbout.x);
		result.y = (int) (px * sinAngle + py * cosAngle + rotateAbout.y);
		return result;
	}
}
