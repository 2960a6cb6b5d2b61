// Stand-in for the phone's back camera (not the app's code). Robolectric has no camera, so a test
// hands CameraX this one (ProcessCameraProvider.configureInstance(StandInCamera.config())) in place
// of Camera2: one back camera, found and bound like a real one. Each still capture it is asked for
// becomes a JPEG of the stream's size, one solid colour, put into the image reader of ImageCapture's
// own pipeline, which saves it where the app asked; the preview gets no frames. What CameraX asks
// of a camera beyond that (zoom, torch, metering...) answers with empty values.
package stubs.camera

import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.CameraXConfig
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.UseCase
import androidx.camera.core.CameraIdentifier
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.utils.futures.Futures
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import javax.imageio.ImageIO

object StandInCamera {

    const val ID = "0"

    /** The one size the camera offers for every stream. */
    val SIZE = Size(640, 480)

    /** The use cases bound to the camera now (a test waits for the screen's to be bound). */
    val attached: MutableSet<UseCase> = java.util.Collections.synchronizedSet(HashSet())

    private val readers = mutableListOf<Reader>()

    fun config(): CameraXConfig = CameraXConfig.Builder()
        .setCameraFactoryProvider { _, _, _, _, _, _ -> factory }
        .setDeviceSurfaceManagerProvider { _, _, _ -> surfaces }
        .setUseCaseConfigFactoryProvider { useCaseConfigs }
        .build()

    private val control = stub(androidx.camera.core.impl.CameraControlInternal::class.java, mapOf(
        "submitStillCaptureRequests" to { args -> capture(args[0] as List<*>) },
        "getSessionConfig" to { _ -> SessionConfig.defaultEmptySessionConfig() },
        "getInteropConfig" to { _ -> OptionsBundle.emptyBundle() }
    ))

    private val info = stub(androidx.camera.core.impl.CameraInfoInternal::class.java, mapOf(
        "getCameraId" to { _ -> ID },
        "getLensFacing" to { _ -> CameraSelector.LENS_FACING_BACK },
        "getSupportedResolutions" to { _ -> listOf(SIZE) },
        "getSensorRect" to { _ -> Rect(0, 0, SIZE.width, SIZE.height) },
        "getCameraQuirks" to { _ -> Quirks(emptyList()) },
        "getEncoderProfilesProvider" to { _ -> EncoderProfilesProvider.EMPTY },
        "getTimebase" to { _ -> Timebase.UPTIME },
        "getCameraState" to { _ -> MutableLiveData(CameraState.create(CameraState.Type.OPEN)) },
        "getSupportedDynamicRanges" to { _ -> setOf(androidx.camera.core.DynamicRange.SDR) }
    ))

    /**
     * Use cases are attached and started at once on the calling thread; there is no camera device
     * to open or session to configure as with Camera2.
     */
    private val camera: CameraInternal = stub(CameraInternal::class.java, mapOf(
        "getCameraControlInternal" to { _ -> control },
        "getCameraInfoInternal" to { _ -> info },
        "getCameraState" to { _ -> ConstantObservable.withValue(CameraInternal.State.OPEN) },
        "attachUseCases" to { args -> (args[0] as Collection<*>).filterIsInstance<UseCase>().forEach { attached += it; it.onSessionStart() } },
        "detachUseCases" to { args -> (args[0] as Collection<*>).filterIsInstance<UseCase>().forEach { attached -= it; it.onSessionStop() } },
        "release" to { _ -> Futures.immediateFuture<Void>(null) }
    ))

    private val factory: CameraFactory = stub(CameraFactory::class.java, mapOf(
        "getCamera" to { _ -> camera },
        "getAvailableCameraIds" to { _ -> setOf(ID) },
        "getCameraPresenceSource" to { _ -> ConstantObservable.withValue(listOf(CameraIdentifier.create(ID))) }
    ))

    /** Every stream gets the first size offered for it. */
    private val surfaces: CameraDeviceSurfaceManager = stub(CameraDeviceSurfaceManager::class.java, mapOf(
        "transformSurfaceConfig" to { args ->
            SurfaceConfig.create(SurfaceConfig.getConfigType(args[2] as Int), SurfaceConfig.ConfigSize.PREVIEW)
        },
        "getSuggestedStreamSpecs" to { args ->
            @Suppress("UNCHECKED_CAST")
            val sizes = args[3] as Map<UseCaseConfig<*>, List<Size>>
            SurfaceStreamSpecQueryResult(
                sizes.mapValues { (_, s) -> StreamSpec.builder(s.firstOrNull() ?: SIZE).build() }, emptyMap(), 30
            )
        }
    ))

    /**
     * What Camera2 would add to each use case: its (here empty) session and capture options, and
     * for ImageCapture, image readers this camera can fill.
     */
    private val useCaseConfigs = UseCaseConfigFactory { type, _ ->
        MutableOptionsBundle.create().apply {
            insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, SessionConfig.OptionUnpacker { _, _, _ -> })
            insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, CaptureConfig.OptionUnpacker { _, _ -> })
            if (type == UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE) {
                insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER,
                    ImageReaderProxyProvider { width, height, format, depth, _ -> Reader(width, height, format, depth) })
            }
        }
    }

    /** Takes one photo for each request into the readers among its surfaces. */
    private fun capture(requests: List<*>): ListenableFuture<List<Void?>> {
        for (request in requests.filterIsInstance<CaptureConfig>()) {
            request.cameraCaptureCallbacks.forEach { it.onCaptureStarted(request.id) }
            for (surface in request.surfaces) {
                val target = surface.surface.get()
                synchronized(readers) { readers.firstOrNull { it.getSurface() == target } }?.take()
            }
            request.cameraCaptureCallbacks.forEach {
                it.onCaptureCompleted(request.id, CameraCaptureResult.EmptyCameraCaptureResult.create())
            }
        }
        // The returned future is already complete, with one null per request, so callers never
        // wait on it.
        return Futures.immediateFuture(requests.map { null })
    }

    /** A JPEG of one colour, the size asked for. */
    private fun photo(width: Int, height: Int): ByteArray {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = java.awt.Color(0x2E7D32)
        graphics.fillRect(0, 0, width, height)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    /** An image reader whose images come from this camera. */
    private class Reader(private val width: Int, private val height: Int, private val format: Int, private val depth: Int) :
        ImageReaderProxy {
        /**
         * Nothing is ever drawn into this surface. It serves only as the identity that capture
         * matches a request's target against, unlike an ImageReader's surface, which receives the
         * frames.
         */
        private val output = Surface(SurfaceTexture(false))
        private val queue = ArrayDeque<ImageProxy>()
        private var listener: ImageReaderProxy.OnImageAvailableListener? = null
        private var executor: Executor? = null

        init {
            synchronized(readers) { readers += this }
        }

        /**
         * The queue has no bound: getMaxImages reports depth, but take never waits or drops an
         * image, and acquiring past that count does not throw IllegalStateException as ImageReader
         * does.
         */
        fun take() {
            synchronized(queue) { queue.addLast(Photo(width, height, photo(width, height))) }
            val l = listener ?: return
            executor!!.execute { l.onImageAvailable(this) }
        }

        override fun acquireLatestImage(): ImageProxy? = synchronized(queue) {
            while (queue.size > 1) queue.removeFirst().close()
            queue.removeFirstOrNull()
        }

        override fun acquireNextImage(): ImageProxy? = synchronized(queue) { queue.removeFirstOrNull() }

        override fun close() {
            synchronized(readers) { readers -= this }
            output.release()
        }

        override fun getHeight() = height
        override fun getWidth() = width
        override fun getImageFormat() = format
        override fun getMaxImages() = depth
        override fun getSurface(): Surface = output

        override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) {
            this.listener = listener
            this.executor = executor
        }

        override fun clearOnImageAvailableListener() {
            listener = null
        }
    }

    /** A JPEG image as CameraX reads one: the whole file in its only plane. */
    private class Photo(private val width: Int, private val height: Int, private val jpeg: ByteArray) : ImageProxy {
        private var crop = Rect(0, 0, width, height)
        private val info: ImageInfo =
            ImmutableImageInfo.create(TagBundle.emptyBundle(), System.nanoTime(), 0, Matrix(), 0)

        /**
         * Closing does nothing, so an image never frees a slot in its reader, unlike an image from
         * an ImageReader.
         */
        override fun close() {}
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) {
            crop = rect ?: Rect(0, 0, width, height)
        }
        override fun getFormat() = ImageFormat.JPEG
        override fun getHeight() = height
        override fun getWidth() = width
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(object : ImageProxy.PlaneProxy {
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(jpeg)
        })
        override fun getImageInfo() = info
        /**
         * No android.media.Image backs the photo, so code that unwraps the ImageProxy gets null.
         */
        override fun getImage(): android.media.Image? = null
    }

    /**
     * An implementation of [type] that answers the named methods with the given functions, runs
     * its default methods, and returns empty values from the rest.
     */
    private fun <T> stub(type: Class<T>, answers: Map<String, (Array<Any?>) -> Any?>): T {
        val handler = object : InvocationHandler {
            override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
                val a = args ?: emptyArray()
                answers[method.name]?.let { return it(a) }
                return when {
                    method.name == "equals" -> proxy === a[0]
                    method.name == "hashCode" -> System.identityHashCode(proxy)
                    method.name == "toString" -> "StandInCamera.${type.simpleName}"
                    method.isDefault -> InvocationHandler.invokeDefault(proxy, method, *a)
                    else -> empty(method.returnType)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        return Proxy.newProxyInstance(type.classLoader, arrayOf(type), handler) as T
    }

    private fun empty(type: Class<*>): Any? = when {
        type == Boolean::class.javaPrimitiveType -> false
        type == Int::class.javaPrimitiveType -> 0
        type == Long::class.javaPrimitiveType -> 0L
        type == Float::class.javaPrimitiveType -> 1f
        type == Double::class.javaPrimitiveType -> 0.0
        type == java.util.Set::class.java -> emptySet<Any>()
        type == java.util.List::class.java -> emptyList<Any>()
        type == java.util.Map::class.java -> emptyMap<Any, Any>()
        type == String::class.java -> ""
        type == ListenableFuture::class.java -> Futures.immediateFuture<Any?>(null)
        type == LiveData::class.java -> MutableLiveData<Any>()
        type == Observable::class.java -> ConstantObservable.withValue<Any?>(null)
        type.isInterface -> stub(type, emptyMap())
        else -> null
    }
}
