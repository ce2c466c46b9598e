/*
 * Static registry that maps each PlatformType to its Platform config entry; a clipboard entry is
 * added once when the class loads. getPlatformConfig looks entries up and returns null for a type
 * that has no entry.
 */
package com.telleria.library_core.module;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    public static Map<PlatformType, Platform> configs = new HashMap<PlatformType, Platform>();

    static {
        configs.put(PlatformType.CLIPBOARD, new Clipboards(PlatformType.CLIPBOARD));
    }

    public static class Clipboards implements Platform {

        private final PlatformType media;

        public Clipboards(PlatformType media) {
            this.media = media;
        }

        @Override
        public PlatformType getName() {
            return media;
        }
    }

    public interface Platform {
        PlatformType getName();
    }

    public static Platform getPlatformConfig(PlatformType platform) {
        return configs.get(platform);
    }
}
