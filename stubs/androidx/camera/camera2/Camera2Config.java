// Stands for camera-camera2 (CameraX's implementation on the device's camera, not to be had here; the
// camera is a device): one back camera, StandInCamera, whose captures are the image file that the
// system property camera.image names. The manifest names DefaultProvider as CameraX's configuration.
package androidx.camera.camera2;

import android.util.Size;

import androidx.camera.core.CameraIdentifier;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.concurrent.CameraCoordinator;
import androidx.camera.core.impl.AttachedSurfaceInfo;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.StreamUseCase;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * defaultConfig wires CameraX to the nested Factory, SurfaceManager and ConfigFactory. The
 * library's version uses its camera2-backed factory, surface manager and use-case defaults, so
 * this one touches no camera device or system camera service.
 */
public final class Camera2Config {
    private Camera2Config() {
    }

    public static CameraXConfig defaultConfig() {
        CameraFactory.Provider cameras =
                (context, threadConfig, limiter, retryTimeout, config, calculator) -> new Factory();
        CameraDeviceSurfaceManager.Provider surfaces = (context, manager, ids) -> new SurfaceManager();
        UseCaseConfigFactory.Provider defaults = context -> new ConfigFactory();
        return new CameraXConfig.Builder()
                .setCameraFactoryProvider(cameras)
                .setDeviceSurfaceManagerProvider(surfaces)
                .setUseCaseConfigFactoryProvider(defaults)
                .build();
    }

    public static final class DefaultProvider implements CameraXConfig.Provider {
        @Override
        public CameraXConfig getCameraXConfig() {
            return defaultConfig();
        }
    }

    /** The one camera, id "0". */
    static final class Factory implements CameraFactory {
        private final StandInCamera camera = new StandInCamera();
        private final Coordinator coordinator = new Coordinator();

        @Override
        public CameraInternal getCamera(String cameraId) {
            if (!StandInCamera.ID.equals(cameraId)) throw new IllegalArgumentException("No camera " + cameraId);
            return camera;
        }

        @Override
        public Set<String> getAvailableCameraIds() {
            return Collections.singleton(StandInCamera.ID);
        }

        @Override
        public CameraCoordinator getCameraCoordinator() {
            return coordinator;
        }

        @Override
        public Object getCameraManager() {
            // Returns null, where the library's camera2 factory returns its camera-manager
            // wrapper.
            return null;
        }

        @Override
        public Observable<List<CameraIdentifier>> getCameraPresenceSource() {
            return ConstantObservable.withValue(Collections.singletonList(CameraIdentifier.create(StandInCamera.ID)));
        }

        @Override
        public void onCameraIdsUpdated(List<String> cameraIds) {
        }
    }

    /** One camera at a time: no concurrent mode. */
    static final class Coordinator implements CameraCoordinator {
        private List<CameraInfo> active = new ArrayList<>();
        private int mode = CameraCoordinator.CAMERA_OPERATING_MODE_UNSPECIFIED;

        @Override
        public List<List<CameraSelector>> getConcurrentCameraSelectors() {
            return new ArrayList<>();
        }

        @Override
        public List<CameraInfo> getActiveConcurrentCameraInfos() {
            return active;
        }

        @Override
        public void setActiveConcurrentCameraInfos(List<CameraInfo> infos) {
            active = new ArrayList<>(infos);
        }

        @Override
        public String getPairedConcurrentCameraId(String cameraId) {
            return null;
        }

        @Override
        public int getCameraOperatingMode() {
            return mode;
        }

        @Override
        public void setCameraOperatingMode(int cameraOperatingMode) {
            mode = cameraOperatingMode;
        }

        @Override
        public void addListener(CameraCoordinator.ConcurrentCameraModeListener listener) {
        }

        @Override
        public void removeListener(CameraCoordinator.ConcurrentCameraModeListener listener) {
        }

        @Override
        public void shutdown() {
            active.clear();
        }

        @Override
        public void onCamerasUpdated(List<String> cameraIds) {
        }
    }

    /** Every stream gets the size of the camera's image. */
    static final class SurfaceManager implements CameraDeviceSurfaceManager {
        @Override
        public SurfaceConfig transformSurfaceConfig(int cameraMode, String cameraId, int imageFormat, Size size,
                StreamUseCase streamUseCase) {
            // Always reports the PREVIEW size class whatever the size, unlike the library, which
            // picks the class by comparing the size with the camera's supported sizes.
            return SurfaceConfig.create(SurfaceConfig.getConfigType(imageFormat), SurfaceConfig.ConfigSize.PREVIEW);
        }

        @Override
        public SurfaceStreamSpecQueryResult getSuggestedStreamSpecs(int cameraMode, String cameraId,
                List<AttachedSurfaceInfo> existingSurfaces, Map<UseCaseConfig<?>, List<Size>> newUseCaseConfigs,
                boolean previewStabilization, boolean hasVideoCapture, boolean featureCombo, boolean strictFrameRate) {
            Map<UseCaseConfig<?>, StreamSpec> specs = new HashMap<>();
            for (Map.Entry<UseCaseConfig<?>, List<Size>> e : newUseCaseConfigs.entrySet()) {
                // Takes the first requested size, or the image's size when none is given, without
                // the library's check against supported stream combinations.
                Size size = e.getValue().isEmpty() ? StandInCamera.imageSize() : e.getValue().get(0);
                specs.put(e.getKey(), StreamSpec.builder(size).build());
            }
            return new SurfaceStreamSpecQueryResult(specs, new HashMap<>(), 30);
        }

        @Override
        public void onCamerasUpdated(List<String> cameraIds) {
        }
    }

    /** The defaults the camera adds to each use case: option unpackers; captures read through the camera's readers. */
    static final class ConfigFactory implements UseCaseConfigFactory {
        @Override
        public Config getConfig(UseCaseConfigFactory.CaptureType captureType, int captureMode) {
            MutableOptionsBundle bundle = MutableOptionsBundle.create();
            bundle.insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, SessionConfig.defaultEmptySessionConfig());
            // Both unpackers do nothing, while the library's camera2 unpackers copy the use case's
            // options into the session and capture builders.
            bundle.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER,
                    (SessionConfig.OptionUnpacker) (resolution, config, builder) -> { });
            bundle.insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, CaptureConfig.defaultEmptyCaptureConfig());
            bundle.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER,
                    (CaptureConfig.OptionUnpacker) (config, builder) -> { });
            if (captureType == UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE) {
                bundle.insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, StandInCamera.READERS);
            }
            return OptionsBundle.from(bundle);
        }
    }
}
