package camera

class CameraCoordinator {
    /** 0 unspecified, 1 single camera, 2 concurrent cameras. */
    var operatingMode: Int = 0
}
