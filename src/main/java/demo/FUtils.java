package demo;

import android.app.Activity;

/**
 * Shared state and callback type of the game shell.
 */
public class FUtils {
    /**
     * The activity on screen; AdHelper creates its ads on it and posts to it.
     */
    public static Activity nowActivity;

    public interface VoidCall0 {
        void call();
    }
}
