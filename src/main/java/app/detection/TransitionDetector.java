/*
 * Reads pixels of a BitMatrix to count colour changes along a straight line between two points,
 * and checks whether a point lies inside the matrix. Two static helpers build new points: one
 * steps outward from a center, the other steps toward another point. The matrix given to the
 * constructor is shared by the sampler and every instance method.
 */
package app.detection;

import geometry.NotFoundException;
import geometry.Point;
import matrix.BitMatrix;
import sampling.GridSampler;

public final class TransitionDetector {
    public final BitMatrix bitMatrix;
    public final GridSampler sampler;

    public TransitionDetector(BitMatrix bitMatrix) throws NotFoundException {
        this.bitMatrix = bitMatrix;
        sampler = new GridSampler(bitMatrix, 10, bitMatrix.width / 2, bitMatrix.height / 2);
    }

    // Moves the point one unit further away from the given center on both axes
    public static Point expandAwayFromCenter(Point point, float centerX, float centerY) {
        float x = point.x;
        float y = point.y;
        // A coordinate equal to the center counts as not below it, so it grows: x 5 with center 5
        // becomes 6.
        float newX = x < centerX ? x - 1.0F : x + 1.0F;
        float newY = y < centerY ? y - 1.0F : y + 1.0F;
        return new Point(newX, newY);
    }

    public static Point interpolate(Point first, Point second, int distance) {
        float secondX = second.x;
        float firstX = first.x;
        float divisor = distance + 1;
        float secondY = second.y;
        float firstY = first.y;
        // Moves one (distance + 1)th of the way from first to second: first (0,0), second (10,20)
        // and distance 4 give (2,4).
        return new Point(firstX + (secondX - firstX) / divisor, firstY + (secondY - firstY) / divisor);
    }

    public final boolean isInside(Point point) {
        float x = point.x;
        if (x >= 0.0F) {
            BitMatrix matrix = bitMatrix;
            if (x < matrix.width) {
                float y = point.y;
                // Accepts x from 0 up to but not including width, and y strictly between 0 and
                // height.
                if (y > 0.0F && y < matrix.height) {
                    return true;
                }
            }
        }
        return false;
    }

    // Walks the line between the points (Bresenham) and counts colour changes along it
    public final int countTransitions(Point from, Point to) {
        int fromX = (int) from.x;
        int fromY = (int) from.y;
        int toX = (int) to.x;
        int toY = (int) to.y;
        int dy = Math.abs(toY - fromY);
        int dx = Math.abs(toX - fromX);
        int transitions = 0;
        int step = 1;
        int steep;
        if (dy > dx) {
            steep = 1;
        } else {
            steep = 0;
        }
        // Swapping the axes for steep lines makes the loop advance one pixel per step along the
        // longer axis. Every matrix read swaps them back.
        if (steep != 0) {
            int tmp = fromX;
            fromX = fromY;
            fromY = tmp;
            int tmpTo = toX;
            toX = toY;
            toY = tmpTo;
        }
        int mainDelta = Math.abs(toX - fromX);
        int sideDelta = Math.abs(toY - fromY);
        // Starting at minus half the main span rounds the side coordinate to the nearest pixel as
        // the walk proceeds.
        int error = -mainDelta / 2;
        int yStep = fromY < toY ? 1 : -1;
        if (fromX >= toX) {
            step = -1;
        }
        // Float coordinates were truncated to ints above. The start pixel seeds the comparison,
        // and the loop stops before toX, so the end pixel is never read.
        boolean previous = bitMatrix.get(steep != 0 ? fromY : fromX, steep != 0 ? fromX : fromY);
        // Example: from (0,0) to (3,0) the loop reads x 0, 1 and 2. sideDelta is 0, so error stays
        // at -1 and y never moves.
        for (; fromX != toX; fromX += step) {
            boolean current = bitMatrix.get(steep != 0 ? fromY : fromX, steep != 0 ? fromX : fromY);
            if (current != previous) {
                transitions++;
                previous = current;
            }
            error += sideDelta;
            if (error > 0) {
                // Once the side coordinate has reached toY, another side step would overshoot, so
                // counting ends there.
                if (fromY == toY) {
                    return transitions;
                }
                fromY += yStep;
                error -= mainDelta;
            }
        }
        return transitions;
    }
}
