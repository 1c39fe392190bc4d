/*
 * Renders the selfie overlay images for a podium result and keeps them in a list that callers read
 * by index. init fills items with placeholder entries in a fixed order. generateOverlays then
 * draws each real overlay on a background thread and swaps it into the same slot, emitting on
 * itemsLoaded after each swap. Every drawn overlay starts as a copy of one 2000×2000 base bitmap
 * built by OverlayBase, gets its own headline plus shared metadata lines, and is stored as PNG
 * bytes. All access to items locks on the list itself; dispose resets everything, and init calls
 * it first.
 */
package com.dornevik.speedhive.features.selfies

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import com.dornevik.speedhive.R
import com.dornevik.speedhive.models.podium.SelfieData
import com.dornevik.speedhive.utils.safeLet
import io.reactivex.subjects.PublishSubject
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference

/**
 * The private constructor means the only instance is the one LazyHolder creates on its first
 * access through instance.
 */
class SelfieImageOverlayManager private constructor() {

    companion object { // single instance of selfie image overlay manager
        val instance: SelfieImageOverlayManager
            get() = LazyHolder.INSTANCE
    }

    /**
     * Emits true after the Position and Event Info overlays are swapped in, and false after the
     * others and on dispose. As a PublishSubject it replays nothing, so a late subscriber sees
     * only later emissions.
     */
    val itemsLoaded = PublishSubject.create<Boolean>()
    /**
     * Held weakly so this process-wide instance does not keep the Context alive; once the Context
     * is collected, generateOverlays does nothing.
     */
    var weakContext: WeakReference<Context>? = null
    var selfieOverlayData: SelfieData? = null
    /**
     * Pixel scale for the background padding in getTextBackgroundSize; it is 0 until init sets it
     * to 3.
     */
    private var density = 0f
    /**
     * Opacity applied to text, text backgrounds and the logo on the 0–255 scale; 242 is about 95%
     * opaque.
     */
    private val alpha = 242

    /**
     * Volatile so a reader on another thread sees the true that the generation thread writes once
     * the last overlay is in place.
     */
    @Volatile
    var imagesGenerated = false

    /**
     * The list is never reassigned, so it also serves as the lock object for every access in this
     * class.
     */
    var items: ArrayList<SelfieImageOverlay> = arrayListOf()
        private set

    /**
     * Throws IndexOutOfBoundsException when position is outside 0 until items.size, for example
     * after dispose empties the list.
     */
    fun getItem(position: Int) = synchronized(items) { items[position] }

    /**
     * A copy taken under the lock that the generation thread holds while it replaces items.
     */
    fun itemsSnapshot() = synchronized(items) { ArrayList(items) }

    /**
     * Slots are added in the order generateOverlays later replaces them. With personal data that
     * is Position, Best Lap, optionally Pos Gained, then Event Info (3 or 4 items). Without it,
     * one placeholder built from the flag plus Event Info (2 items).
     */
    fun init(context: Context, selfieData: SelfieData) = synchronized(items) {
        dispose()

        density = 3f
        weakContext = WeakReference(context)
        this.selfieOverlayData = selfieData

        if (selfieData.personalDataAvailable) {
            items.add(SelfieImageOverlay("Position"))
            items.add(SelfieImageOverlay("Best\nLap"))
            if (selfieData.posGainedAvailable) items.add(SelfieImageOverlay("Pos\nGained"))
        } else
            items.add(SelfieImageOverlay(selfieData.personalDataAvailable))
        items.add(SelfieImageOverlay("Event\nInfo"))
    }



    /**
     * Precondition: init has run with the same data, because each step replaces the item at
     * itemPos and itemPos advances in the same order init added the slots. Returns at once if the
     * context was collected or no data is set; otherwise the drawing happens off the caller's
     * thread.
     */
    fun generateOverlays() {
        weakContext?.get()?.let { context ->
            selfieOverlayData?.let { selfieData ->

                Thread(Runnable {
                    try {
                        val overlayBase =
                            OverlayBase(context).invoke().bitmap

                        // Without a config no copies can be made, so nothing is generated and
                        // imagesGenerated stays false.
                        val config = overlayBase.config
                        if (config == null) {
                            return@Runnable
                        }
                        // Index of the next placeholder to replace. For example, with personal
                        // data but no position gained it goes 0, then 1, and Event Info lands at
                        // 2.
                        var itemPos = 0
                        if (selfieData.personalDataAvailable) {
                            // Each overlay draws on its own mutable copy, so the shared base stays
                            // unmarked for the next one.
                            val positionBitmap = overlayBase.copy(config, true)
                            val positionArray = getPosition(
                                context,
                                Canvas(positionBitmap),
                                positionBitmap!!, selfieData
                            )
                            val positionImageOverlay =
                                SelfieImageOverlay(
                                    "Position",
                                    positionArray
                                )
                            // The swap happens under the lock, so getItem and itemsSnapshot never
                            // see the list mid-replacement.
                            synchronized(items) {
                                items.removeAt(itemPos)
                                items.add(itemPos, positionImageOverlay)
                                itemsLoaded.onNext(true)
                            }
                            itemPos++

                            val bestLapBitmap = overlayBase.copy(config, true)
                            val bestLapArray = getBestLap(
                                context,
                                Canvas(bestLapBitmap),
                                bestLapBitmap!!, selfieData
                            )

                            val bestLapImageOverlay =
                                SelfieImageOverlay(
                                    "Best\nLap",
                                    bestLapArray
                                )
                            synchronized(items) {
                                items.removeAt(itemPos)
                                items.add(itemPos, bestLapImageOverlay)
                                itemsLoaded.onNext(false)
                            }
                            itemPos++
                            if (selfieData.posGainedAvailable) {

                                val posGainedBitmap = overlayBase.copy(config, true)
                                val posGainedArray =
                                    getPosGained(
                                        context,
                                        Canvas(posGainedBitmap),
                                        posGainedBitmap!!, selfieData
                                    )

                                val posGainedImageOverlay =
                                    SelfieImageOverlay("Pos\nGained", posGainedArray)
                                synchronized(items) {
                                    items.removeAt(itemPos)
                                    items.add(itemPos, posGainedImageOverlay)
                                    itemsLoaded.onNext(false)
                                }
                                itemPos++
                            }
                        }
                        else {
                            // Without personal data only the placeholder is re-inserted; no bitmap
                            // is drawn for this slot.
                            synchronized(items) {
                                items.removeAt(itemPos)
                                items.add(itemPos, SelfieImageOverlay(selfieData.personalDataAvailable))
                                itemsLoaded.onNext(false)
                            }
                            itemPos++
                        }
                        val eventInfoBitmap = overlayBase.copy(config, true)
                        val eventInfoArray =
                            getEventInfo(
                                context,
                                Canvas(eventInfoBitmap),
                                eventInfoBitmap!!, selfieData
                            )
                        val eventInfoImageOverlay =
                            SelfieImageOverlay(
                                "Event\nInfo",
                                eventInfoArray
                            )
                        // imagesGenerated becomes true only here, after the final slot is filled.
                        synchronized(items) {
                            items.removeAt(itemPos)
                            items.add(itemPos, eventInfoImageOverlay)
                            itemsLoaded.onNext(true)

                            imagesGenerated = true
                        }
                    } catch (e: Exception) {
                        Log.e(javaClass.simpleName, "generateOverlays error", e)
                    }
                }).apply {
                    priority = Thread.MAX_PRIORITY
                    start()
                }
            }
        }
    }

    /**
     * Emits false and clears the flag so observers treat the list as not ready; init relies on
     * this to start from an empty list.
     */
    fun dispose() = synchronized(items) {
        items.clear()
        weakContext = null
        selfieOverlayData = null
        itemsLoaded.onNext(false)
        imagesGenerated = false
    }

    /**
     * The headline is P followed by the position at size 360, drawn at x 82 (18 px left of the
     * metadata column at 100). Its baseline at 1665 sits above the metadata lines at 1760 and
     * 1880.
     */
    private fun getPosition(
        context: Context,
        canvas: Canvas,
        bitmap: Bitmap,
        selfieData: SelfieData
    ): ByteArray {
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.typeface = Typeface.createFromAsset(context.assets, "fonts/RobotoCondensed-Bold.ttf")
        textPaint.color = ContextCompat.getColor(context, R.color.app_primary_light)
        textPaint.alpha = alpha
        textPaint.textSize = 360f
        setLetterSpacing(textPaint)
        canvas.drawText("P${selfieData.position}",100f-18, 1665f, textPaint)

        drawMetaData(context,textPaint, canvas, 100f, selfieData)

        val stream = ByteArrayOutputStream()
        // PNG is lossless and ignores the quality argument; it keeps the transparent areas of the
        // base.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)

        return stream.toByteArray()
    }

    /**
     * textMaxWidth keeps text within 85% of the canvas width; on the 2000 px base with startLeft
     * 100 that is 1700 − 100 = 1600 px. The paint passed in is changed (size, alpha, color) and
     * left that way for the caller.
     */
    private fun drawMetaData(context: Context, textPaint: TextPaint, canvas: Canvas, startLeft: Float, selfieData: SelfieData) {
        val textMaxWidth = 85 * canvas.width / 100f - startLeft

        selfieData.eventName?.let { eventName ->
            textPaint.textSize = 90f
            textPaint.alpha = alpha
            // The size is set first because ellipsize measures with this paint. The event name
            // goes 2 px left of startLeft at baseline 1760.
            canvas.drawText(TextUtils.ellipsize(eventName, textPaint, textMaxWidth, TextUtils.TruncateAt.END).toString(),startLeft-2, 1660f+100f, textPaint)
        }

        // The session line uses both the group and the session name from safeLet. Its text
        // switches to the primary color because it is drawn over a light background.
        safeLet(selfieData.sessionGroupName, selfieData.sessionName) { sessionGroupName, sessionName ->
            textPaint.color = ContextCompat.getColor(context, R.color.app_primary)
            textPaint.textSize = 90f
            textPaint.alpha = alpha
            "  ${TextUtils.ellipsize("$sessionGroupName - $sessionName", textPaint, textMaxWidth, TextUtils.TruncateAt.END)}  ".let {sessionText ->
                val textBackgroundSize = getTextBackgroundSize(startLeft,1660f+220f,sessionText,textPaint)
                // The two spaces on each side widen the measured text, so the rectangle from
                // getTextBackgroundSize pads the label. The rectangle is drawn before the text so
                // the text stays on top.
                val textBackgroundPaint = Paint()
                textBackgroundPaint.color = ContextCompat.getColor(context, R.color.app_primary_light)
                textBackgroundPaint.alpha = alpha
                canvas.drawRect(textBackgroundSize, textBackgroundPaint)
                canvas.drawText(sessionText,startLeft,1660f+220f, textPaint)
            }
        }
    }

    /**
     * Same layout as getPosition, but the headline is PB plus the best time at size 220, starting
     * at x 91.
     */
    private fun getBestLap(
        context: Context,
        canvas: Canvas,
        bitmap: Bitmap,
        selfieData: SelfieData
    ): ByteArray {
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.textSize = 220f
        textPaint.typeface =
            Typeface.createFromAsset(context.assets, "fonts/RobotoCondensed-Bold.ttf")
        textPaint.color = ContextCompat.getColor(context, R.color.app_primary_light)
        textPaint.alpha = alpha
        setLetterSpacing(textPaint)
        canvas.drawText("PB ${selfieData.bestTime}",100f-9, 1665f, textPaint)

        drawMetaData(context,textPaint, canvas, 100f, selfieData)

        val stream = ByteArrayOutputStream()

        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)

        return stream.toByteArray()
    }

    /**
     * The headline is drawn only when getPosGainedText gives a value; the metadata lines are drawn
     * either way.
     */
    private fun getPosGained(
        context: Context,
        canvas: Canvas,
        bitmap: Bitmap,
        selfieData: SelfieData
    ): ByteArray {
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.textSize = 220f
        textPaint.typeface =
            Typeface.createFromAsset(context.assets, "fonts/RobotoCondensed-Bold.ttf")
        textPaint.color = ContextCompat.getColor(context, R.color.app_primary_light)
        textPaint.alpha = alpha
        setLetterSpacing(textPaint)
        selfieData.getPosGainedText()?.let { posGainedText ->
            canvas.drawText(posGainedText,100f-9, 1665f, textPaint)
        }

        drawMetaData(context,textPaint, canvas, 100f, selfieData)

        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }

    /**
     * Draws no headline. It shows the event name as the first line and location with date as the
     * highlighted second line, using the same 1600 px limit as drawMetaData (85% of 2000 minus
     * 100).
     */
    private fun getEventInfo(
        context: Context,
        canvas: Canvas,
        bitmap: Bitmap,
        selfieData: SelfieData
    ) : ByteArray {

        val textMaxWidth = 85 * canvas.width / 100f - 100f

        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.typeface = Typeface.createFromAsset(context.assets, "fonts/RobotoCondensed-Bold.ttf")
        textPaint.color = ContextCompat.getColor(context, R.color.app_primary_light)
        textPaint.alpha = alpha
        setLetterSpacing(textPaint)

        selfieData.eventName?.let { eventName ->
            textPaint.textSize = 90f
            canvas.drawText(TextUtils.ellipsize(eventName, textPaint, textMaxWidth, TextUtils.TruncateAt.END).toString(),98f, 1660f+100f, textPaint)
        }

        safeLet(selfieData.eventLocation, selfieData.eventDate) { eventLocation, eventDate ->
            textPaint.color = ContextCompat.getColor(context, R.color.app_primary)
            textPaint.alpha = alpha
            textPaint.textSize = 90f
            "  ${TextUtils.ellipsize("$eventLocation - $eventDate", textPaint, textMaxWidth, TextUtils.TruncateAt.END)}  ".let {eventText->
                val textBackgroundSize = getTextBackgroundSize(100f,1660f+220f,eventText,textPaint)
                val textBackgroundPaint = Paint()
                textBackgroundPaint.color = ContextCompat.getColor(context, R.color.app_primary_light)
                textBackgroundPaint.alpha = alpha
                canvas.drawRect(textBackgroundSize, textBackgroundPaint)
                // Baseline 1880 equals the 1660 + 220 used for the background rectangle, so the
                // text and rectangle stay aligned.
                canvas.drawText(eventText,100f,1880f, textPaint)
            }
        }

        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }

    /**
     * Builds the shared base. Call invoke before reading bitmap, because bitmap is lateinit and
     * throws until invoke sets it. invoke returns this, so it chains as
     * OverlayBase(context).invoke().bitmap.
     */
    inner class OverlayBase(private val context: Context) {
        lateinit var bitmap: Bitmap
            private set
        private lateinit var canvas: Canvas

        @SuppressLint("UseKtx")
        operator fun invoke(): OverlayBase {
            // A 2000×2000 ARGB_8888 bitmap with alpha, so areas the background drawable leaves
            // empty stay transparent in the PNG.
            bitmap = Bitmap.createBitmap(2000, 2000, Bitmap.Config.ARGB_8888)
            bitmap.setHasAlpha(true)

            canvas = Canvas(bitmap)

            // A missing drawable is skipped; the background is stretched over the full square.
            ContextCompat.getDrawable(context, R.drawable.selfie_overlay_android)?.let { blurb ->
                blurb.setBounds(0,0,2000,2000)
                blurb.draw(canvas)
            }

            // The logo sits in a band from y 110 to 239 near the top right, drawn with the shared
            // alpha.
            ContextCompat.getDrawable(context, R.drawable.ic_new_logo)?.let { logo ->
                logo.setBounds(895,110,2010,239)
                logo.alpha = alpha
                logo.draw(canvas)
            }

            return this
        }
    }


    private object LazyHolder {
        internal val INSTANCE = SelfieImageOverlayManager()
    }

	private fun setLetterSpacing(paint: TextPaint) {
		// The change is relative: a fresh TextPaint starts at 0 em, so text ends up at −0.01 em,
		// slightly tighter. Calling this twice on one paint would tighten it again.
		paint.letterSpacing = paint.letterSpacing - 0.01f
	}

	/**
	 * Returns the rectangle behind a text line drawn at baseline posY. fontMetrics.top is negative
	 * and bottom is positive, so with density 3 the top edge is posY + top + 6 and the bottom is
	 * posY + bottom − 3. The width is the measured text, including any padding spaces.
	 */
	private fun getTextBackgroundSize(posX: Float, posY: Float, text: String, textPaint: TextPaint):Rect {
		textPaint.fontMetrics.run {
			val leftOffset = -0
			val topOffset = -2*this@SelfieImageOverlayManager.density
			val rightOffset = 0
			val bottomOffset = -1*this@SelfieImageOverlayManager.density
			return Rect((posX-leftOffset).toInt(), (posY+top-topOffset).toInt(),(posX+textPaint.measureText(text)+rightOffset).toInt(), (posY+bottom+bottomOffset).toInt())
		}
	}
}
