/*
 * Registers the app's generated Glide module and turns off scanning of the manifest for
 * older-style Glide modules.
 */
package com.torvirex.bussiness.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide配置类
 */
@GlideModule
public class CustomGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
