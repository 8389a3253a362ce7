// Stand-in for SliderAnimations of the Android Image Slider library (com.github.smarteist:autoimageslider),
// which no registry here serves.
package com.smarteist.autoimageslider;

/** How SliderView moves from one page to the next. SIMPLETRANSFORMATION slides the new page in. */
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
