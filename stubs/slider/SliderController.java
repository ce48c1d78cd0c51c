package slider;

/** Stand-in for an SDK slider/progress controller. */
public class SliderController {
    public float progress;

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
