/*
 * Checks two sets of editor rules without opening any screen. For every LayoutType it builds a
 * LayoutProvider on a bare ConstraintLayout, takes the first slot list its loader emits and
 * compares each slot's crop ratio. For the free text it calls the static helpers of ScaleListener
 * and TextTouchListener directly with worked numbers.
 */
package com.wellevex.pokamax.editor

import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.test.core.app.ApplicationProvider
import app.draft.edit.LayoutProvider
import com.wellevex.pokamax.ui.draft.edit.LayoutType
import com.wellevex.pokamax.ui.views.AspectRatio
import gestures.ScaleListener
import gestures.TextTouchListener
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the front page rests on: each layout's picture slots and their crop ratios, the free text's bounds. */
@RunWith(RobolectricTestRunner::class)
class EditorRulesTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun eachLayoutHasItsSlotsWithTheirCropRatios() {
        // associateWith keeps the order of LayoutType.values(), so the size list asserted below
        // follows the enum's declaration order. The container is set before the loader is read. A
        // null first emission fails at the !!.
        val slots = LayoutType.values().associateWith { type ->
            val provider = LayoutProvider(type).apply { container = ConstraintLayout(context) }
            runBlocking { provider.loader.first() }!!.map { it.aspectRatio }
        }
        assertEquals(listOf(1, 2, 3, 3, 4, 4, 6), slots.values.map { it.size })
        assertEquals(listOf(AspectRatio(1749f, 1241f)), slots[LayoutType.Single])
        assertEquals(listOf(AspectRatio(874f, 1241f), AspectRatio(874f, 1241f)), slots[LayoutType.Double])
        assertEquals(AspectRatio(1749f, 620f), slots[LayoutType.ThreeLong]!![0])
        assertEquals(AspectRatio(874f, 1241f), slots[LayoutType.FourLong]!![3])
    }

    @Test
    fun theFreeTextStaysWithinItsSizesAndInsideTheCard() {
        val density = context.resources.displayMetrics.density
        // The expected results describe scaledSize as multiplying the size by the factor and
        // clamping it to MIN_SIZE..MAX_SIZE in pixels. 150 dp doubled hits the upper bound. 13 dp
        // halved to 6.5 dp hits the lower bound. 20 dp doubled to 40 dp stays as it is.
        assertEquals(ScaleListener.MAX_SIZE * density, ScaleListener.scaledSize(150f * density, 2f, density))
        assertEquals(ScaleListener.MIN_SIZE * density, ScaleListener.scaledSize(13f * density, 0.5f, density))
        assertEquals(40f * density, ScaleListener.scaledSize(20f * density, 2f, density))

        val card = FrameLayout(context).apply { layout(0, 0, 300, 200) }
        val text = TextView(context).apply { layout(0, 0, 100, 50) }
        // placeWithin clamps the text's corner so that its 100 by 50 box fits the 300 by 200 card.
        // An x of -20 rises to 0. A y of 400 falls to 200 - 50 = 150. An x of 120 stays, because
        // 120 + 100 is within 300.
        val inside = TextTouchListener.placeWithin(-20f, 400f, text, card)
        assertEquals(0f, inside.x)
        assertEquals(150f, inside.y)
        assertEquals(120f, TextTouchListener.placeWithin(120f, 30f, text, card).x)
    }
}
