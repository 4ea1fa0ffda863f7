/*
 * Picks a camera index with the legacy android.hardware.Camera API. A non-negative request is
 * returned if that index exists and -1 if it does not. A negative request selects the first
 * back-facing camera, and -1 comes back when the device has no cameras.
 */
package app.camera;

import android.hardware.Camera;
import android.util.Log;

public final class CameraFinder {
    public static int findCameraId(int cameraId) {
        int numberOfCameras = Camera.getNumberOfCameras();
        boolean explicitRequest = false;
        if (numberOfCameras == 0) {
            Log.w("CameraFinder", "No cameras!");
            return -1;
        }
        if (cameraId >= 0) {
            explicitRequest = true;
        }
        if (!explicitRequest) {
            // Look for the first back-facing camera
            cameraId = 0;
            while (cameraId < numberOfCameras) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    break;
                }
                cameraId++;
            }
        }
        if (cameraId < numberOfCameras) {
            return cameraId;
        }
        if (explicitRequest) {
            return -1;
        }
        // No back-facing camera was found, so the scan ended with cameraId equal to the count; for
        // example, two front-only cameras yield 0.
        return 0;
    }
}
