// Stands for the device's back camera behind camera-camera2 (see Camera2Config): a capture is the
// image file that the system property camera.image names, handed to CameraX as a JPEG frame.
package androidx.camera.camera2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ExposureState;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImageReaderProxyProvider;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.EncoderProfilesProvider;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.Timebase;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.internal.ImmutableZoomState;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Plays a single back camera for CameraX without hardware. Opening and closing only post states. A
 * still capture reads the image file that the camera.image property names, as JPEG, and hands it
 * to the reader whose surface the capture targets. Many control and info calls answer at once with
 * fixed values, unlike a Camera2 camera, which asks and drives the device.
 */
final class StandInCamera implements CameraInternal {
    static final String ID = "0";
    static final Readers READERS = new Readers();

    private final LiveDataObservable<CameraInternal.State> state = new LiveDataObservable<>();
    private final Info info = new Info();
    private final Control control = new Control();

    StandInCamera() {
        state.postValue(CameraInternal.State.CLOSED);
    }

    /** The image the camera sees: the file the system property camera.image names, if it exists. */
    static File imageFile() {
        String path = System.getProperty("camera.image");
        if (path == null) return null;
        File file = new File(path);
        return file.isFile() ? file : null;
    }

    /** The camera's frame size: the image's, else 640 x 480. */
    static Size imageSize() {
        File file = imageFile();
        if (file != null) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            if (bounds.outWidth > 0 && bounds.outHeight > 0) return new Size(bounds.outWidth, bounds.outHeight);
        }
        return new Size(640, 480);
    }

    /** The image as JPEG bytes (a JPEG file as it is, any other image encoded), or null. */
    static byte[] jpegFrame() throws IOException {
        File file = imageFile();
        if (file == null) return null;
        byte[] bytes = Files.readAllBytes(file.toPath());
        if (bytes.length > 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8) return bytes;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    @Override
    public void open() {
        state.postValue(CameraInternal.State.OPEN);
        info.cameraState.postValue(CameraState.create(CameraState.Type.OPEN));
    }

    @Override
    public void close() {
        state.postValue(CameraInternal.State.CLOSED);
        info.cameraState.postValue(CameraState.create(CameraState.Type.CLOSED));
    }

    @Override
    public ListenableFuture<Void> release() {
        close();
        return Futures.immediateFuture(null);
    }

    @Override
    public Observable<CameraInternal.State> getCameraState() {
        return state;
    }

    @Override
    public void attachUseCases(Collection<UseCase> useCases) {
        open();
        // As the device's camera does once its capture session is configured.
        for (UseCase useCase : useCases) {
            useCase.onCameraControlReady();
            useCase.onSessionStart();
        }
    }

    @Override
    public void detachUseCases(Collection<UseCase> useCases) {
        for (UseCase useCase : useCases) {
            useCase.onSessionStop();
        }
    }

    @Override
    public CameraControlInternal getCameraControlInternal() {
        return control;
    }

    @Override
    public CameraInfoInternal getCameraInfoInternal() {
        return info;
    }

    @Override
    public void onUseCaseActive(UseCase useCase) {
    }

    @Override
    public void onUseCaseInactive(UseCase useCase) {
    }

    @Override
    public void onUseCaseUpdated(UseCase useCase) {
    }

    @Override
    public void onUseCaseReset(UseCase useCase) {
    }

    /** A back camera with a flash, mounted upright, fixed focus and zoom. */
    static final class Info implements CameraInfoInternal {
        final MutableLiveData<CameraState> cameraState =
                new MutableLiveData<>(CameraState.create(CameraState.Type.CLOSED));
        private final MutableLiveData<Integer> torch = new MutableLiveData<>(0);
        private final MutableLiveData<ZoomState> zoom =
                new MutableLiveData<>(ImmutableZoomState.create(1f, 1f, 1f, 0f));

        @Override public String getCameraId() { return ID; }
        @Override public int getLensFacing() { return CameraSelector.LENS_FACING_BACK; }
        /**
         * Always 0 here, for either overload, whereas a Camera2 camera reports the sensor's real
         * orientation, so previews and captures never need rotating.
         */
        @Override public int getSensorRotationDegrees() { return 0; }
        @Override public int getSensorRotationDegrees(int relativeRotation) { return 0; }
        @Override public boolean hasFlashUnit() { return true; }
        @Override public LiveData<Integer> getTorchState() { return torch; }
        @Override public LiveData<ZoomState> getZoomState() { return zoom; }
        @Override public LiveData<CameraState> getCameraState() { return cameraState; }
        @Override public String getImplementationType() { return IMPLEMENTATION_TYPE_FAKE; }
        /**
         * Null here, where the Camera2 implementation returns the device's CameraCharacteristics;
         * callers that cast or read it get nothing.
         */
        @Override public Object getCameraCharacteristics() { return null; }
        @Override public Object getPhysicalCameraCharacteristics(String physicalCameraId) { return null; }
        /**
         * The callback is dropped and never called, unlike Camera2, which calls it for each
         * repeating-session capture result.
         */
        @Override public void addSessionCaptureCallback(Executor executor, CameraCaptureCallback callback) { }
        @Override public void removeSessionCaptureCallback(CameraCaptureCallback callback) { }
        @Override public Quirks getCameraQuirks() { return new Quirks(new ArrayList<>()); }
        @Override public EncoderProfilesProvider getEncoderProfilesProvider() { return EncoderProfilesProvider.EMPTY; }
        @Override public Timebase getTimebase() { return Timebase.UPTIME; }

        @Override
        public Set<Integer> getSupportedOutputFormats() {
            return new HashSet<>(Arrays.asList(ImageFormat.JPEG, ImageFormat.PRIVATE, ImageFormat.YUV_420_888));
        }

        /**
         * The same single size, the image's or 640 x 480, comes back for every format asked about.
         */
        @Override public List<Size> getSupportedResolutions(int format) { return Collections.singletonList(imageSize()); }
        @Override public List<Size> getSupportedHighResolutions(int format) { return new ArrayList<>(); }
        @Override public Set<DynamicRange> getSupportedDynamicRanges() { return Collections.singleton(DynamicRange.SDR); }
        @Override public boolean isHighSpeedSupported() { return false; }
        @Override public Set<Range<Integer>> getSupportedHighSpeedFrameRateRanges() { return new HashSet<>(); }
        @Override public Set<Range<Integer>> getSupportedHighSpeedFrameRateRangesFor(Size size) { return new HashSet<>(); }
        @Override public List<Size> getSupportedHighSpeedResolutions() { return new ArrayList<>(); }
        @Override public List<Size> getSupportedHighSpeedResolutionsFor(Range<Integer> range) { return new ArrayList<>(); }

        @Override
        public Rect getSensorRect() {
            Size size = imageSize();
            return new Rect(0, 0, size.getWidth(), size.getHeight());
        }

        @Override public boolean isPreviewStabilizationSupported() { return false; }
        @Override public boolean isVideoStabilizationSupported() { return false; }

        @Override
        public ExposureState getExposureState() {
            return new ExposureState() {
                @Override public int getExposureCompensationIndex() { return 0; }
                @Override public Range<Integer> getExposureCompensationRange() { return new Range<>(0, 0); }
                @Override public Rational getExposureCompensationStep() { return Rational.ZERO; }
                @Override public boolean isExposureCompensationSupported() { return false; }
            };
        }
    }

    /** Keeps the flash mode; a still capture puts the camera's image into the capture's reader. */
    static final class Control implements CameraControlInternal {
        private int flashMode = 2;
        private boolean zslDisabled;

        @Override public int getFlashMode() { return flashMode; }
        @Override public void setFlashMode(int flashMode) { this.flashMode = flashMode; }
        @Override public void addZslConfig(SessionConfig.Builder builder) { }
        @Override public void clearZslConfig() { }
        @Override public void setZslDisabledByUserCaseConfig(boolean disabled) { zslDisabled = disabled; }
        @Override public boolean isZslDisabledByByUserCaseConfig() { return zslDisabled; }
        @Override public SessionConfig getSessionConfig() { return SessionConfig.defaultEmptySessionConfig(); }
        @Override public void addInteropConfig(Config config) { }
        @Override public void clearInteropConfig() { }
        @Override public Config getInteropConfig() { return OptionsBundle.emptyBundle(); }
        /**
         * The request succeeds, yet the torch LiveData stays at 0 and no light is switched;
         * setZoomRatio and setLinearZoom likewise leave the zoom state fixed at 1.
         */
        @Override public ListenableFuture<Void> enableTorch(boolean torch) { return Futures.immediateFuture(null); }

        @Override
        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
            // Reports a successful focus at once without focusing or metering, whatever the action
            // asks for.
            return Futures.immediateFuture(FocusMeteringResult.create(true));
        }

        @Override public ListenableFuture<Void> cancelFocusAndMetering() { return Futures.immediateFuture(null); }
        @Override public ListenableFuture<Void> setZoomRatio(float ratio) { return Futures.immediateFuture(null); }
        @Override public ListenableFuture<Void> setLinearZoom(float linearZoom) { return Futures.immediateFuture(null); }
        /**
         * Echoes any index as accepted although the range is 0 to 0 and compensation is reported
         * unsupported; CameraX fails the future with IllegalArgumentException for an out-of-range
         * index.
         */
        @Override public ListenableFuture<Integer> setExposureCompensationIndex(int value) { return Futures.immediateFuture(value); }

        @Override
        public ListenableFuture<List<Void>> submitStillCaptureRequests(List<CaptureConfig> captureConfigs,
                int captureMode, int flashType) {
            List<Void> done = new ArrayList<>();
            for (CaptureConfig config : captureConfigs) {
                int id = config.getId();
                for (CameraCaptureCallback callback : config.getCameraCaptureCallbacks()) callback.onCaptureStarted(id);
                byte[] jpeg;
                try {
                    jpeg = jpegFrame();
                } catch (IOException e) {
                    jpeg = null;
                }
                Reader reader = READERS.readerFor(config.getSurfaces());
                if (jpeg == null || reader == null) {
                    for (CameraCaptureCallback callback : config.getCameraCaptureCallbacks()) {
                        callback.onCaptureFailed(id, new CameraCaptureFailure(CameraCaptureFailure.Reason.ERROR));
                    }
                    // Returning here ends the loop, so configs after a failed one get neither
                    // started nor completed callbacks.
                    return Futures.immediateFailedFuture(new ImageCaptureException(
                            androidx.camera.core.ImageCapture.ERROR_CAPTURE_FAILED, "The camera has no image", null));
                }
                reader.deliver(new JpegImage(jpeg, config.getTagBundle()));
                for (CameraCaptureCallback callback : config.getCameraCaptureCallbacks()) {
                    callback.onCaptureCompleted(id, CameraCaptureResult.EmptyCameraCaptureResult.create());
                }
                done.add(null);
            }
            return Futures.immediateFuture(done);
        }
    }

    /** The readers CameraX asks the camera for; a capture finds its reader by its surface. */
    static final class Readers implements ImageReaderProxyProvider {
        private final List<Reader> readers = new ArrayList<>();

        @Override
        public synchronized ImageReaderProxy newInstance(int width, int height, int format, int queueDepth, long usage) {
            Reader reader = new Reader(width, height, format, queueDepth);
            readers.add(reader);
            return reader;
        }

        synchronized Reader readerFor(List<DeferrableSurface> surfaces) {
            for (DeferrableSurface deferrable : surfaces) {
                Surface surface;
                try {
                    surface = deferrable.getSurface().get();
                } catch (Exception e) {
                    continue;
                }
                for (Reader reader : readers) {
                    if (!reader.closed && reader.surface == surface) return reader;
                }
            }
            return null;
        }
    }

    /** An image queue with its own surface; each delivered image is announced on the listener's executor. */
    static final class Reader implements ImageReaderProxy {
        final Surface surface = new Surface();
        private final int width;
        private final int height;
        private final int format;
        private final int maxImages;
        private final ArrayDeque<ImageProxy> queue = new ArrayDeque<>();
        private ImageReaderProxy.OnImageAvailableListener listener;
        private Executor executor;
        boolean closed;

        Reader(int width, int height, int format, int maxImages) {
            this.width = width;
            this.height = height;
            this.format = format;
            this.maxImages = maxImages;
        }

        void deliver(ImageProxy image) {
            ImageReaderProxy.OnImageAvailableListener l;
            Executor e;
            synchronized (this) {
                // Images pile up without regard to maxImages, whereas Android's ImageReader throws
                // IllegalStateException once maxImages images are acquired and not closed.
                queue.add(image);
                l = listener;
                e = executor;
            }
            if (l != null && e != null) e.execute(() -> l.onImageAvailable(this));
        }

        @Override
        public synchronized ImageProxy acquireLatestImage() {
            ImageProxy last = null;
            while (!queue.isEmpty()) {
                if (last != null) last.close();
                last = queue.poll();
            }
            return last;
        }

        @Override public synchronized ImageProxy acquireNextImage() { return queue.poll(); }
        @Override public synchronized void close() { closed = true; queue.clear(); }
        @Override public int getHeight() { return height; }
        @Override public int getWidth() { return width; }
        @Override public int getImageFormat() { return format; }
        @Override public int getMaxImages() { return maxImages; }
        @Override public Surface getSurface() { return surface; }

        @Override
        public synchronized void setOnImageAvailableListener(ImageReaderProxy.OnImageAvailableListener listener,
                Executor executor) {
            this.listener = listener;
            this.executor = executor;
        }

        @Override
        public synchronized void clearOnImageAvailableListener() {
            listener = null;
            executor = null;
        }
    }

    /** One JPEG frame: a single plane holding the compressed bytes. */
    static final class JpegImage implements ImageProxy {
        private final ByteBuffer buffer;
        private final int width;
        private final int height;
        private final ImageInfo info;
        private Rect cropRect;

        JpegImage(byte[] jpeg, TagBundle tags) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, bounds);
            width = bounds.outWidth;
            height = bounds.outHeight;
            buffer = ByteBuffer.wrap(jpeg);
            cropRect = new Rect(0, 0, width, height);
            info = ImmutableImageInfo.create(tags, System.nanoTime(), 0, new Matrix(), 0);
        }

        /**
         * Frees nothing, so an image stays usable after close; a CameraX image proxy releases its
         * underlying Image back to its reader when closed.
         */
        @Override public void close() { }
        @Override public Rect getCropRect() { return cropRect; }
        @Override public void setCropRect(Rect rect) { cropRect = rect != null ? rect : new Rect(0, 0, width, height); }
        @Override public int getFormat() { return ImageFormat.JPEG; }
        @Override public int getHeight() { return height; }
        @Override public int getWidth() { return width; }
        @Override public ImageInfo getImageInfo() { return info; }
        /**
         * Null here, where a CameraX image proxy backed by an ImageReader returns the wrapped
         * Image.
         */
        @Override public Image getImage() { return null; }

        @Override
        public ImageProxy.PlaneProxy[] getPlanes() {
            return new ImageProxy.PlaneProxy[] {new ImageProxy.PlaneProxy() {
                @Override public int getRowStride() { return 0; }
                @Override public int getPixelStride() { return 0; }
                @Override public ByteBuffer getBuffer() { return buffer; }
            }};
        }
    }
}
