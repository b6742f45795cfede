/* Stand-in for Facebook Fresco (image pipeline not rebuilt): what a SimpleDraweeView is given to load; see PipelineDraweeController. */
package com.facebook.drawee.interfaces;

public interface DraweeController {
}
