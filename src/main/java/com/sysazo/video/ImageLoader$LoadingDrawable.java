package com.sysazo.video;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;

import java.lang.ref.WeakReference;

/**
 * Placeholder shown in an ImageView while a load runs. It is either a plain color fill or a bitmap
 * placed by gravity or tiled by a shader, and it holds a weak link to its load task.
 */
public class ImageLoader$LoadingDrawable extends Drawable {    	
     /**
      * useColor and baseColor start equal. setAlpha always derives useColor from baseColor, so
      * repeated calls do not compound.
      */
     public ImageLoader$LoadingDrawable(int color) {
         this((ColorDrawableState) null);
         colorState.useColor = color;
         colorState.baseColor = color;
         isColorFill = true;
     }
     
     /**
      * No bitmap is set and setBitmap is not called, so nothing is drawn and the intrinsic size
      * stays 0.
      */
     public ImageLoader$LoadingDrawable(Resources res) {
         state = new BitmapDrawableState((Bitmap) null);   
         state.targetDensity = density;
         isColorFill = false;
     }
     
     public ImageLoader$LoadingDrawable(Resources res, Bitmap bitmap) {
         this(new BitmapDrawableState(bitmap), res);   
         state.targetDensity = density;
         isColorFill = false;
     }
     
     /**
      * Density is taken from the resources' display metrics first, then from the state's target
      * density, then DENSITY_DEFAULT.
      */
     private ImageLoader$LoadingDrawable(BitmapDrawableState state, Resources res) {
         this.state = state;

         if (res != null) {
             density = res.getDisplayMetrics().densityDpi;
         } else if (state != null) {
             density = state.targetDensity;
         } else {
             density = DisplayMetrics.DENSITY_DEFAULT;
         }

         setBitmap(state.bitmap);
     }       
     /**
      * Copies the given state into a new ColorDrawableState. Reached only with null, from the
      * color constructor.
      */
     private ImageLoader$LoadingDrawable(ColorDrawableState state) {
         colorState = new ColorDrawableState(state);
     }
    
    private static final int SIZE_LIMIT	= 6;
    private final Rect destRect 		= new Rect();
    
    /**
     * In color mode only colorState is set; in bitmap mode only state is. Every method must test
     * isColorFill before touching either one.
     */
    private boolean isColorFill;	
    
    private int density;
    
    private BitmapDrawableState state;   	
    private boolean needsShader;
    private boolean mutated;
    private boolean needsLayout;
    private Bitmap bitmap;
    private int intrinsicWidth;
    private int intrinsicHeight;	
    
    private ColorDrawableState colorState;
    
    @SuppressWarnings("rawtypes")
	private WeakReference loaderTaskRef;
    
    /**
     * Scales the bitmap's size from its own density to this drawable's density. For example, 100
     * px at 160 dpi becomes 200 at 320.
     */
    private void updateIntrinsicSize() {
        intrinsicWidth = bitmap.getScaledWidth(density);
        intrinsicHeight = bitmap.getScaledHeight(density);
    }
    
    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (this.bitmap != null) {
            updateIntrinsicSize();
        } else {
            // -1 tells the framework there is no intrinsic size.
            intrinsicWidth = intrinsicHeight = -1;
        }
    }
    
    @Override
    public void draw(Canvas canvas) {
        if (isColorFill) {
        	// drawColor fills the whole clip, not just this drawable's bounds.
        	canvas.drawColor(colorState.useColor);
            return;
        }       	
    	
        Bitmap bitmap = this.bitmap;
        
        if (bitmap != null) {
        	BitmapDrawableState state = this.state;
            if (needsShader) {
                final Shader.TileMode tileX = state.tileModeX;
                final Shader.TileMode tileY = state.tileModeY;
                                
                // A null tile mode on one axis falls back to CLAMP. With both null the shader is
                // removed and the bitmap is drawn by gravity.
                if (tileX != null || tileY != null) {
                    final BitmapShader bitmapShader =
                            new BitmapShader(bitmap, tileX == null ? Shader.TileMode.CLAMP : tileX,
                                                     tileY == null ? Shader.TileMode.CLAMP : tileY);
                    state.paint.setShader(bitmapShader);
                } else {
                	state.paint.setShader(null);
                }
   
                needsShader = false;
                copyBounds(destRect);
            }

            // Without a shader, the bitmap is scaled into the gravity-placed rect. With a shader,
            // the rect covers the full bounds and the shader fills it.
            if (state.paint.getShader() == null) {
                if (needsLayout) {
                    final Rect bounds = getBounds();
                    Gravity.apply(state.gravity, intrinsicWidth, intrinsicHeight, bounds, destRect);
                    needsLayout = false;
                }
                canvas.drawBitmap(bitmap, null, destRect, state.paint);
            } else {
                if (needsLayout) {
                	destRect.set(getBounds());
                    needsLayout = false;
                }
                canvas.drawRect(destRect, state.paint);
            }
        }    	
    }  
    
    @SuppressWarnings("rawtypes")
	public ImageLoadTask getBitmapLoaderTask() {
    	return (ImageLoadTask) loaderTaskRef.get();
    }   
   
    @Override
    public int getChangingConfigurations() { 
        return super.getChangingConfigurations() | (isColorFill ? colorState.changingConfigurations : state.changingConfigurations);
    }

    @Override
    public final ConstantState getConstantState() {
        if (isColorFill) {
            colorState.changingConfigurations = super.getChangingConfigurations();
            return colorState;
        }
        
        state.changingConfigurations = super.getChangingConfigurations();
        return state;
    }

    @Override
    public int getIntrinsicHeight() {
    	if (isColorFill)
    		return super.getIntrinsicHeight();
    	
        return intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth() {
    	if (isColorFill)
    		return super.getIntrinsicWidth();
    	
    	return intrinsicWidth;    	
    }

    @Override
    public int getOpacity() {
        if (isColorFill) {
        	// The top byte of the ARGB color. Only 255 counts as opaque and only 0 as transparent.
        	int alpha = colorState.useColor >>> 24;
            switch (alpha) {
                case 255:
                    return PixelFormat.OPAQUE;
                case 0:
                    return PixelFormat.TRANSPARENT;
            }
            return PixelFormat.TRANSLUCENT;
        }
        
        // Any gravity other than FILL can leave part of the bounds uncovered.
        if (state.gravity != Gravity.FILL) return PixelFormat.TRANSLUCENT;
        Bitmap bitmap = this.bitmap;
        return bitmap == null || bitmap.hasAlpha() || state.paint.getAlpha() < 255 ?
                PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
    }

    @Override
    public Drawable mutate() {
    	if (isColorFill)
    		return super.mutate();
    	
        // The state is copied once, so later changes to this drawable do not reach others sharing
        // the original state. Repeated calls return this unchanged.
        if (!mutated && super.mutate() == this) {
            state = new BitmapDrawableState(state);
            mutated = true;
        }
        return this;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
    	if (isColorFill)
    		return;
    	
    	super.onBoundsChange(bounds);
        // The destination rect is recomputed on the next draw.
        needsLayout = true;   	
    }   
    
    @Override
    public void setAlpha(int alpha) {
        if (isColorFill) {
        	final int oldAlpha = colorState.baseColor >>> 24;
            // alpha + (alpha >> 7) maps 255 to 256, so full alpha keeps oldAlpha exactly. For
            // example, alpha 255 with oldAlpha 200 gives 200, and alpha 128 gives (129*200)>>8 =
            // 100.
            int newAlpha = (alpha + (alpha >> 7)) * oldAlpha >> 8;
            // Shifting left and then unsigned-right by 8 clears the alpha byte and keeps RGB.
            int color = colorState.baseColor << 8 >>> 8;
            colorState.useColor = color | (newAlpha << 24);
            
        } else {            
        	state.paint.setAlpha(alpha);
        }
    }  
    
    @SuppressWarnings("unchecked")
	public void setBitmapLoadTask(ImageLoadTask task) {
    	// A weak reference, so the placeholder does not keep a finished or abandoned task alive.
    	loaderTaskRef = new WeakReference(task);
    }
    
    @Override
    public void setColorFilter(ColorFilter cf) {
        // Color filters are ignored in color mode.
        if (!isColorFill) {        	
        	state.paint.setColorFilter(cf);
        }
    }
 }
