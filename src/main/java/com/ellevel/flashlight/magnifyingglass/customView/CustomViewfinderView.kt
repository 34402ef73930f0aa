/*
 * Drawing is layered on ViewfinderView's inherited state. After the framing rectangle and preview
 * size are refreshed, the mask, corner brackets and middle line are drawn relative to the frame.
 * Result points are mapped from preview coordinates into the frame. The inherited lists
 * possibleResultPoints and lastPossibleResultPoints are rotated on every draw, and scannerAlpha
 * advances. Each completed draw schedules the next one, which keeps the view animating.
 */
package com.ellevel.flashlight.magnifyingglass.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.journeyapps.barcodescanner.ViewfinderView

/**
 * A viewfinder that covers the area around the frame, draws white corner brackets around it,
 * a red line through its middle and the possible result points.
 */
class CustomViewfinderView(context: Context, attrs: AttributeSet) : ViewfinderView(context, attrs) {

    override fun onDraw(canvas: Canvas) {
        // refreshSizes fills framingRect and previewSize. While either is null, the method returns
        // early, which also skips scheduling the next redraw at the end.
        refreshSizes()
        if (framingRect == null || previewSize == null) {
            return
        }

        val frame = framingRect
        val previewSize = previewSize
        val width = width
        val height = height



        // The mask uses resultColor while a result bitmap is set, and maskColor otherwise.
        paint.color = if (resultBitmap != null) resultColor else maskColor

        /**
         * darken the border around the frame
         */
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top.toFloat(), paint)
        // The four rectangles tile the view around the frame: a band above, strips to the left and
        // right, and a band below. The +1 keeps the frame's right and bottom edges uncovered.
        canvas.drawRect(0f, frame.top.toFloat(), frame.left.toFloat(), (frame.bottom + 1).toFloat(), paint)
        canvas.drawRect((frame.right + 1).toFloat(), frame.top.toFloat(), width.toFloat(), (frame.bottom + 1).toFloat(), paint)
        canvas.drawRect(0f, (frame.bottom + 1).toFloat(), width.toFloat(), height.toFloat(), paint)

        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 1f
        // Worked example: a frame 600 wide gives lineWidth 120 and strokeWidth 6. A frame 2000
        // wide gives lineWidth 400, and 20 is clamped to 15.
        val lineWidth = (frame.width() * 0.2).toInt()
        val strokeWidth = if ((lineWidth * 0.05).toInt() > 15) 15f else (lineWidth * 0.05).toInt().toFloat()

        /**
         * Top-left angle
         */
        canvas.drawRect(frame.left.toFloat() - strokeWidth - 20, frame.top.toFloat() - 20, frame.left.toFloat() - 20, frame.top.toFloat() + lineWidth - 20, paint)
        // Each corner is a vertical arm plus a horizontal arm, each strokeWidth thick and
        // lineWidth long. Both are shifted 20 pixels outward, so the bracket sits outside the
        // frame. This horizontal arm also covers the corner square.
        canvas.drawRect(frame.left.toFloat() - strokeWidth - 20, frame.top.toFloat() - strokeWidth - 20, frame.left.toFloat() + lineWidth - 20, frame.top.toFloat() - 20, paint)

        /**
         * Top-right angle
         */
        canvas.drawRect(frame.right.toFloat() + 20, frame.top.toFloat() - 20, frame.right.toFloat() + strokeWidth + 20, frame.top.toFloat() + lineWidth - 20, paint)
        // The right corners mirror the left ones: the arms start at right + 20 and grow outward by
        // strokeWidth.
        canvas.drawRect(frame.right.toFloat() - lineWidth + 20, frame.top.toFloat() - strokeWidth - 20, frame.right.toFloat() + strokeWidth + 20, frame.top.toFloat() - 20, paint)

        /**
         * Bottom-left angle
         */
        canvas.drawRect(frame.left.toFloat() - strokeWidth - 20, frame.bottom.toFloat() - lineWidth + 20, frame.left.toFloat() - 20, frame.bottom.toFloat() + 20, paint)
        // The bottom arm lies below bottom + 20 and extends downward by strokeWidth.
        canvas.drawRect(frame.left.toFloat() - strokeWidth - 20, frame.bottom.toFloat() + 20, frame.left.toFloat() + lineWidth - 20, frame.bottom.toFloat() + strokeWidth + 20, paint)


        /**
         * Bottom-right angle
         */
        canvas.drawRect(frame.right.toFloat() + 20, frame.bottom.toFloat() - lineWidth + 20, frame.right.toFloat() + strokeWidth + 20, frame.bottom.toFloat() + 20, paint)
        canvas.drawRect(frame.right.toFloat() - lineWidth + 20, frame.bottom.toFloat() + 20, frame.right.toFloat() + strokeWidth + 20, frame.bottom.toFloat() + strokeWidth + 20, paint)

        // A new Paint is allocated on every draw, and the middle line below is filled with this
        // fixed red.
        val laserPaint = Paint()
        laserPaint.color = Color.RED
        laserPaint.style = Paint.Style.FILL
        laserPaint.strokeWidth = 2f


        /**
         * draw a red line through the middle of the frame
         */
        if (laserVisibility) {
            paint.color = laserColor
            // The modulo keeps the index cycling through 0 to 7, so 7 wraps to 0.
            paint.alpha = SCANNER_ALPHA[scannerAlpha]
            scannerAlpha = (scannerAlpha + 1) % 8

            // Integer division example: top 100 and height 301 give middle 250. The line then
            // spans 249 to 252 vertically and is inset 10 pixels from each side.
            val middle = frame.height() / 2 + frame.top

            canvas.drawRect((frame.left + 10).toFloat(), (middle - 1).toFloat(), (frame.right - 10).toFloat(), (middle + 2).toFloat(), laserPaint)
        }

        // Result point coordinates are scaled by frame size over the preview width and height,
        // then offset from the frame's top-left corner.
        val scaleX = frame.width().toFloat() / previewSize.width
        // Example: a frame 600 wide over a preview 1200 wide gives scaleX 0.5, so a point at x 400
        // is drawn at frame.left + 200.
        val scaleY = frame.height().toFloat() / previewSize.height

        // Both lists are captured before being replaced, so points added during this draw go into
        // the fresh list.
        val currentPossible = possibleResultPoints
        val currentLast = lastPossibleResultPoints
        if (currentPossible.isEmpty()) {
            // Clearing this still lets currentLast be drawn once below. The draw after that shows
            // no faded points.
            lastPossibleResultPoints = null
        } else {
            // The current points become the previous set for the next draw, and this draw shows
            // them at radius 6.
            possibleResultPoints = ArrayList(5)
            lastPossibleResultPoints = currentPossible
            paint.color = resultPointColor
            paint.alpha = CURRENT_POINT_OPACITY
            for (point in currentPossible) {
                canvas.drawCircle(
                        frame.left.toFloat() + (point.x * scaleX),
                        frame.top.toFloat() + (point.y * scaleY),
                        6f, paint)
            }
        }
        if (currentLast != null) {
            paint.color = resultPointColor
            // Points from the previous draw are shown smaller, at radius 3, and fainter, at alpha
            // 80 out of 255.
            paint.alpha = 80
            for (point in currentLast) {
                canvas.drawCircle(
                        frame.left.toFloat() + point.x * scaleX,
                        frame.top.toFloat() + point.y * scaleY,
                        3f, paint)
            }
        }

        // Request another update at the animation interval, but only repaint the laser line,
        // not the entire viewfinder mask.
        postInvalidateDelayed(
                ANIMATION_DELAY,
                frame.left - POINT_SIZE,
                frame.top - POINT_SIZE,
                frame.right + POINT_SIZE,
                frame.bottom + POINT_SIZE
        )
    }
}
