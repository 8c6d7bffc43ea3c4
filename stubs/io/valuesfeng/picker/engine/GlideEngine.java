/*
 * Stand-in for the valuesfeng AndroidPicturePicker library (io.valuesfeng.picker), which no registry
 * here serves: the thumbnail loader the picker is given. The stand-in picker hands the choice to the
 * system's own image picker, which draws its own thumbnails, so this engine has nothing to load.
 */
package io.valuesfeng.picker.engine;

public class GlideEngine {
}
