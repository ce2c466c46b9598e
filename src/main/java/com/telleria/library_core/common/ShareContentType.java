/*
 * Groups MIME type strings for shared content; the annotation is kept only in source, not in class
 * files.
 */
package com.telleria.library_core.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {

    String TEXT = "text/plain";

    String IMAGE = "image/*";

    String AUDIO = "audio/*";

    String VIDEO = "video/*";

    String FILE = "*/*";
}
