/*
 * Gathers unrelated interface implementations into one open class with no fields, plus companion
 * helpers for buffer pools, popups, Kotlin type erasure and shared lookups. As a Glide BitmapPool
 * it keeps nothing: each request allocates a new bitmap and each returned one is recycled. As a
 * carousel orientation it treats x as the main axis and leaves y alone. The loaders answer through
 * their callbacks before returning, and the logger factory and cache-key updater do nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.imaging

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.ErasureTypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.Variance

import app.popup.TitledListPopup

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor

import android.graphics.Bitmap
import android.graphics.Point
import android.content.Context
import android.view.View

import com.yarolegovich.discretescrollview.Direction

import com.yarolegovich.discretescrollview.DiscreteScrollLayoutManager

import app.entries.Entry
import app.entries.EntryInspector

import app.streams.ByteReader
import app.streams.FieldSkipper

import app.buffers.BufferPool
import app.alloc.HeapAllocator

import java.io.InterruptedIOException
import java.security.MessageDigest
import java.util.ArrayList

import org.slf4j.ILoggerFactory
import org.slf4j.Logger

import app.search.SearchReporter
import app.config.AppConfig
import app.settings.ConfigStore
import app.options.OptionKind
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import app.items.PopupItem
import app.ui.ViewTexts
import app.carousel.LayoutProxy
import app.carousel.OrientationStrategy
import app.loading.ContextLoader
import app.loading.LoadRequest
import app.loading.TableCallback
import org.slf4j.helpers.NOPLogger
import app.segments.SegmentStore
import app.tables.AlternativeTables

import com.bumptech.glide.load.Option
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

import app.databinding.PopupListBinding

open class BitmapPoolHelper : OrientationStrategy, EntryInspector, FieldSkipper, ContextLoader, ILoggerFactory, BitmapPool, Option.CacheKeyUpdater<Any> {

    companion object {
        /**
         * Clamps size into 4096..1048576, so 100 gives 4096 and 2000000 gives 1048576.
         */
        fun createBufferPool(size: Int): BufferPool {
            val max = Math.max(4096, size)
            val min = Math.min(1048576, max)
            val nullPool = HeapAllocator()
            return BufferPool(nullPool, min)
        }

        /**
         * Adds each list element to the adapter, refreshing after every add; an element that is
         * not a PopupItem throws ClassCastException, leaving the earlier ones added.
         */
        fun createTitledView(context: Context, title: Int, list: ArrayList<*>, onItemClick: (Any?, Any?) -> Unit): TitledListPopup {
            val view = TitledListPopup(context)
            view.setUserOnItemClick(onItemClick)
            ViewTexts.applyText((view.binding as PopupListBinding).titleTV, title, null, null, 0, 0, 0, 126)
            for (item in list) {
                val menuItem = item as PopupItem
                val adapter = view.adapter
                adapter.items.add(menuItem)
                adapter.notifyDataSetChanged()
            }
            view.dismissOnTap = true
            view.setUserOnItemClick(onItemClick)
            return view
        }

        /**
         * Non-Java attributes always yield an out projection of the erased upper bound. Java
         * attributes that are not raw are forced to INFLEXIBLE first, so only raw attributes reach
         * the when with their own flexibility.
         */
        fun computeTypeProjection(typeParameter: TypeParameterDescriptor, typeAttr: ErasureTypeAttributes, typeParameterUpperBoundEraser: TypeParameterUpperBoundEraser, erasedUpperBound: KotlinType): TypeProjection {
            if (typeAttr !is JavaTypeAttributes) {
                val typeProjection = TypeProjectionImpl(Variance.OUT_VARIANCE, erasedUpperBound)
                return typeProjection
            }
            val attr = if (typeAttr.isRaw) typeAttr else typeAttr.withFlexibility(JavaTypeFlexibility.INFLEXIBLE)
            // Branches on ordinal, so reordering JavaTypeFlexibility constants changes which branch runs.
            // Ordinals 0 and 1 share the same logic, and any ordinal above 2 throws.
            when (attr.flexibility.ordinal) {
                0 -> {
                    // A parameter that forbids out positions gets an invariant Nothing projection.
                    // Otherwise a generic upper bound gives an out projection, and a non-generic
                    // one gives a star projection.
                    if (!typeParameter.variance.allowsOutPosition) {
                        val starProjection = DescriptorUtilsKt.getBuiltIns(typeParameter).nothingType
                        return TypeProjectionImpl(Variance.INVARIANT, starProjection)
                    }
                    val declaredTypeParameters = erasedUpperBound.constructor.parameters
                    if (!(declaredTypeParameters.isEmpty())) {
                        return TypeProjectionImpl(Variance.OUT_VARIANCE, erasedUpperBound)
                    }
                    return TypeUtils.makeStarProjection(typeParameter, attr)
                }
                1 -> {
                    if (!typeParameter.variance.allowsOutPosition) {
                        val starProjection = DescriptorUtilsKt.getBuiltIns(typeParameter).nothingType
                        return TypeProjectionImpl(Variance.INVARIANT, starProjection)
                    }
                    val declaredTypeParameters = erasedUpperBound.constructor.parameters
                    if (!(declaredTypeParameters.isEmpty())) {
                        return TypeProjectionImpl(Variance.OUT_VARIANCE, erasedUpperBound)
                    }
                    return TypeUtils.makeStarProjection(typeParameter, attr)
                }
                2 -> {
                    // Keeps the erased bound invariant whatever the parameter's variance.
                    return TypeProjectionImpl(Variance.INVARIANT, erasedUpperBound)
                }
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
        }

        /**
         * Returns the first OptionKind whose code equals s, or null when none does.
         */
        fun findByValue(s: String?): OptionKind? {
            for (value in OptionKind.values()) {
                if (value.code == s) {
                    return value
                }
            }
            return null
        }

        fun getSharedInstance(): ImagingRegistry {
            return ImagingRegistry.instance.value
        }

        fun getDefaultConfig(): ConfigStore {
            return ConfigStore.instance.value
        }

        /**
         * Truncates through toInt, so 8.9 gives 8; a non-numeric value throws ClassCastException.
         */
        fun getMaxBufferSize(): Int {
            return (AppConfig.maxBufferSize.value as Number).toInt()
        }

        fun getMinBufferSize(): Int {
            return (AppConfig.minBufferSize.value as Number).toInt()
        }

        fun getDefaultOptions(): SearchReporter {
            return SearchReporter.instance.value as SearchReporter
        }
    }


    /**
     * Recycles instead of storing, so a bitmap must not be used after it is handed back.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * Allocates a new bitmap on every call, as getDirty does, since nothing is pooled.
     */
    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Invokes callback with null before returning, so callers get no result; requestSecondary does
     * the same.
     */
    override fun requestPrimary(context: Context, s: String, callback: (Any?) -> Unit, request: LoadRequest): Any {
        callback.invoke(null)
        return Unit
    }

    /**
     * The main-axis value passes through unchanged and the cross value is ignored, as in
     * mainAxisDistance and mainAxisVelocity.
     */
    override fun mainAxisEnd(main: Int, cross: Int): Int {
        return main
    }

    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun requestSecondary(context: Context, s: String, callback: (Any?) -> Unit, request: LoadRequest): Any {
        callback.invoke(null)
        return Unit
    }

    /**
     * Only x moves, by offset signed through Direction.applyTo.
     */
    override fun shiftCenter(offset: Int, direction: Int, point: Point) {
        point.set(point.x + Direction.applyTo(offset, direction), point.y)
    }

    /**
     * Any argument that is not an Entry, null included, throws on the cast.
     */
    override fun isEntrySet(o: Any?): Boolean {
        return (o as Entry).isSet()
    }

    override fun entryCount(o: Any?): Int {
        return (o as Entry).count()
    }

    /**
     * True when the span x ± halfSize overlaps -extra..extent + extra. For example, x 100,
     * halfSize 50, extent 1080 and extra 0 give 50 < 1080 and 150 > 0. crossHalfSize is unused.
     */
    override fun isInBounds(point: Point, halfSize: Int, crossHalfSize: Int, extent: Int, extra: Int): Boolean {
        return point.x - halfSize < extent + extra && point.x + halfSize > -extra
    }

    override fun crossAxisPending(delta: Int): Int {
        return 0
    }

    override fun mainAxisDistance(main: Int, cross: Int): Int {
        return main
    }

    /**
     * Signed: positive when x lies right of the center; y is ignored.
     */
    override fun distanceFromCenter(point: Point, x: Float, y: Float): Float {
        return x - point.x.toFloat()
    }

    override fun mainAxisVelocity(main: Int, cross: Int): Int {
        return main
    }

    override fun mainAxisPending(delta: Int): Int {
        return delta
    }

    override fun scrollsVertically(): Boolean {
        return false
    }

    /**
     * True when either end has room for another child. That holds when the first child's left edge
     * lies right of -extraLayoutSpace and it isn't position 0, or when the last child's right edge
     * lies left of width + extraLayoutSpace and it isn't the last item. With extraLayoutSpace 200,
     * a first child at left -150 and position 3 gives true. Throws NullPointerException when there
     * are no children.
     */
    override fun revealsNewChild(manager: DiscreteScrollLayoutManager): Boolean {
        val firstView: View = manager.recyclerViewProxy.layoutManager.getChildAt(0)!!
        val proxy = manager.recyclerViewProxy
        val lastView: View = proxy.layoutManager.getChildAt(proxy.layoutManager.childCount - 1)!!
        val backLimitX: Int = -manager.extraLayoutSpace
        return manager.getDecoratedLeft(firstView) > backLimitX && manager.getPosition(firstView) > 0 || manager.getDecoratedRight(lastView) < manager.width + manager.extraLayoutSpace && manager.getPosition(lastView) < manager.itemCount - 1
    }

    override fun offsetChildren(amount: Int, helper: LayoutProxy) {
        helper.layoutManager.offsetChildrenHorizontal(amount)
    }

    /**
     * Every name gets the same no-op logger, so all output is discarded.
     */
    override fun getLogger(name: String): Logger {
        return NOPLogger.NOP_LOGGER
    }

    /**
     * No bitmaps are held, so there is nothing to release at any level.
     */
    override fun trimMemory(level: Int) {}

    /**
     * Writes into out, leaving point untouched: x 500 with offset 120 gives out.x 380.
     */
    override fun placeCenter(point: Point, offset: Int, out: Point) {
        out.set(point.x - offset, point.y)
    }

    override fun clearMemory() {}

    // Nothing is pooled, so the pool holds no bytes and has no size to scale.
    override fun getMaxSize(): Long = 0

    override fun setSizeMultiplier(multiplier: Float) {}

    override fun scrollsHorizontally(): Boolean {
        return true
    }

    /**
     * Skips length bytes unread, ignores value and tag, and always returns 0.
     */
    override fun skipField(reader: ByteReader, length: Int, value: Any?, tag: Int): Int {
        reader.skipBytes(length)
        return 0
    }
    /**
     * Thread.interrupted() clears the flag, so it is set again before throwing and outer code
     * still sees the interrupt.
     */
    @Throws(InterruptedIOException::class)
    fun checkInterrupted() {
        if (Thread.interrupted()) {
            Thread.currentThread().interrupt()
            throw InterruptedIOException("interrupted")
        }
    }

    /**
     * Leaves the digest unchanged, so this option adds nothing to a cache key.
     */
    override fun update(keyBytes: ByteArray, value: Any, digest: MessageDigest) {}
    /**
     * Passes null keys on when SegmentStore.load() returns null, then hands the built table to
     * callback before returning Unit; a result that is not a HashMap throws ClassCastException.
     */
    override suspend fun loadAlternatives(context: Context, callback: TableCallback): Any? {
        val loadSegmentsFromPropertiesFile = SegmentStore.load()
        val m = loadSegmentsFromPropertiesFile?.keys?.toList()
        val alternativeTable = AlternativeTables.load(context, m)
        callback.invoke((alternativeTable as HashMap<String, String>))
        return Unit
    }
}
