/*
 * Picks an EGL framebuffer configuration for OpenGL ES 2.0 rendering. chooseConfig asks EGL for
 * all configs with at least 4-bit red, green and blue. Then it returns either the first one whose
 * colour sizes match the requested ones exactly and whose depth and stencil are at least as large,
 * or the config at a fixed index when one other than CONFIG_AUTO was given.
 */
package com.evnezo.NChart;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

class NGLConfigChooser implements GLSurfaceView.EGLConfigChooser {

    /**
     * Passing this as config selects the search by sizes instead of a fixed index.
     */
    public static final int CONFIG_AUTO = -1;
    
    public NGLConfigChooser(int r, int g, int b, int a, int depth, int stencil, int config) {
        mRedSize = r;
        mGreenSize = g;
        mBlueSize = b;
        mAlphaSize = a;
        mDepthSize = depth;
        mStencilSize = stencil;
        mConfig = config;
    }

    /* This EGL config specification is used to specify 2.0 rendering.
     * We use a minimum size of 4 bits for red/green/blue, but will
     * perform actual matching in chooseConfig() below.
     */
    private static final int  EGL_OPENGL_ES2_BIT = 4;
    private static final int[] s_configAttribs2 = {
        EGL10.EGL_RED_SIZE, 4,
        EGL10.EGL_GREEN_SIZE, 4,
        EGL10.EGL_BLUE_SIZE, 4,
        EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
        EGL10.EGL_NONE
    };
    
    /**
     * EGL is queried twice: first with a null array to learn the count, then with an array of that
     * size to fetch the configs.
     */
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        
        /* Get the number of minimally matching EGL configurations
         */
        int[] num_config = new int[1];
        egl.eglChooseConfig(display, s_configAttribs2, null, 0, num_config);

        int numConfigs = num_config[0];

        /* Allocate then read the array of minimally matching EGL configs
         */
        EGLConfig[] configs = new EGLConfig[numConfigs];
        egl.eglChooseConfig(display, s_configAttribs2, configs, numConfigs, num_config);

        /* Now return the "best" one
         */
        return chooseConfig(egl, display, configs);
    }
    
    EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) { 
    	// The first match in EGL's order wins. Requesting 8,8,8,8 with depth 16 accepts an 8/8/8/8
    	// config with depth 24 but not a 5/6/5/0 one. When nothing matches, null is returned.
    	if (mConfig == CONFIG_AUTO) {
	    	for(EGLConfig config : configs) { 
	            int d = findConfigAttrib(egl, display, config,  
	                                     EGL10.EGL_DEPTH_SIZE, 0); 
	            int s = findConfigAttrib(egl, display, config, 
	                                     EGL10.EGL_STENCIL_SIZE, 0); 
	            int r = findConfigAttrib(egl, display, config,  
	                                     EGL10.EGL_RED_SIZE, 0); 
	            int g = findConfigAttrib(egl, display, config,  
	                                     EGL10.EGL_GREEN_SIZE, 0); 
	            int b = findConfigAttrib(egl, display, config,  
	                                     EGL10.EGL_BLUE_SIZE, 0); 
	            int a = findConfigAttrib(egl, display, config, 
	                                     EGL10.EGL_ALPHA_SIZE, 0); 
	            
	            if (
	            	(d >= mDepthSize) &&
	            	(s >= mStencilSize) &&
	                (r == mRedSize) &&
	                (g == mGreenSize) &&
	                (b == mBlueSize) &&
	                (a == mAlphaSize) 
	                )
	            { 
	                return config; 
	            }
	        }    
	        return null;
        }
    	else {
            // The fixed index must lie within the configs EGL returned, or the array access
            // throws. The config at that index is returned whatever its sizes.
            int d = findConfigAttrib(egl, display, configs[mConfig],  
                    EGL10.EGL_DEPTH_SIZE, 0); 
            int s = findConfigAttrib(egl, display, configs[mConfig], 
                    EGL10.EGL_STENCIL_SIZE, 0); 
            int r = findConfigAttrib(egl, display, configs[mConfig],  
                    EGL10.EGL_RED_SIZE, 0); 
            int g = findConfigAttrib(egl, display, configs[mConfig],  
                    EGL10.EGL_GREEN_SIZE, 0); 
            int b = findConfigAttrib(egl, display, configs[mConfig],  
                    EGL10.EGL_BLUE_SIZE, 0); 
            int a = findConfigAttrib(egl, display, configs[mConfig], 
                    EGL10.EGL_ALPHA_SIZE, 0); 

            return configs[mConfig]; 
    	}
    }
    
    private int findConfigAttrib(EGL10 egl, EGLDisplay display, 
            EGLConfig config, int attribute, int defaultValue) { 

        int[] value = new int[1]; 
        // A failed query yields the default, 0 here, so a config whose depth or stencil cannot be
        // read only passes when the requested size is 0 or less.
        if (egl.eglGetConfigAttrib(display, config, attribute, value)) { 
            return value[0]; 
        } 
        return defaultValue; 
    } 
    /**
     * Requested sizes: depth and stencil are minimums, and the four colour sizes must match
     * exactly.
     */
    private final int mRedSize;
    private final int mGreenSize;
    private final int mBlueSize;
    private final int mAlphaSize;
    private final int mDepthSize;
    private final int mStencilSize;
    private int mConfig;
}
