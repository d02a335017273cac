package com.telretra.a3dclockwidgets;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.widget.Toast;

public class BitmapUtils 
{
	private String TAG = BitmapUtils.class.getSimpleName();
	
	private Context _context; 
	
	public BitmapUtils(Context context) {
		_context = context;
	}

	/**
	 * Setting device wallpaper with the specified bitmap
	 * */
	public void setAsWallpaper(Bitmap image, int width, int height) {
		try {
			// Getting wallpaper manager
			WallpaperManager wm = WallpaperManager.getInstance(_context);
			
			// If the manager gives a preferred size of zero or less, createBitmap below throws and
			// the failure toast shows.
			Point point = new Point(wm.getDesiredMinimumWidth(), wm.getDesiredMinimumHeight());
			
			// The scaled image takes the desired wallpaper height
			int newHeight = point.y;
			
			// Width that keeps the bitmap's aspect ratio at the new height
			int newWidth = (newHeight * image.getWidth()) / image.getHeight(); 
			
			// Scaling the image
			Bitmap scaledImage = Bitmap.createScaledBitmap(image, newWidth, newHeight, false);
			
			// Croping the scaled image to the desired wallpaper width and height
			Bitmap croppedImage = Bitmap.createBitmap(point.x, point.y, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(croppedImage);
			// Centred horizontally at full height. A 1000x2000 image at height 1920 scales to
			// width 960; in a 2160-wide target that gives offset 600 with transparent sides. A
			// scaled width of 3000 gives offset -420, so 420 px are cut off each side.
			canvas.drawBitmap(scaledImage, (croppedImage.getWidth() - scaledImage.getWidth()) / 2, 0, null);		
	
			// Finally setting wallpaper
			wm.setBitmap(croppedImage);
			
			Toast.makeText(_context, "Wallpaper set successful!", Toast.LENGTH_SHORT).show();
			
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(_context, "Failed!", Toast.LENGTH_SHORT).show();
		}
	}
}
