package com.sysazo.video;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Pair;

import java.lang.ref.SoftReference;
import java.util.LinkedList;

/**
 * Background loader. Queued urls are loaded unless cache, or a live soft reference in softCache,
 * already holds them.
 */
class ImageLoaderThread extends Thread {
    final ImageFactory factory;
    private boolean running;
    private LinkedList queue;

    public ImageLoaderThread(ImageFactory imagefactory) {
        super();
        running = true;
        queue = new LinkedList();
        factory = imagefactory;
    }

    final Bitmap lookupCache(String url) {
        synchronized (factory.cache) {
            // A hit is re-inserted to mark it most recently used. A softCache entry whose bitmap was
            // collected is removed.
            Bitmap bitmap = (Bitmap) factory.cache.get(url);
            if (bitmap != null) {
                factory.cache.remove(url);
                factory.cache.put(url, bitmap);
            } else {
                SoftReference softreference = (SoftReference) factory.softCache.get(url);
                if (softreference != null) {
                    bitmap = (Bitmap) softreference.get();
                    if (bitmap == null) {
                        factory.softCache.remove(url);
                    }
                }
            }
            return bitmap;
        }
    }

    public void shutdown() {
        // Clears the flag and notifies under the queue lock, so a worker either sees running false
        // before it waits or is waiting and wakes.
        synchronized (queue) {
            running = false;
            queue.notify();
        }
    }

    public void enqueue(String url) {
        boolean skip = false;
        synchronized (queue) 
        {
        	int size = queue.size();
        	// Linear duplicate check, so a url already waiting is not queued twice.
        	for(int idx=0; idx<size; idx++)
        	{
        		if(url.equals(queue.get(idx)))
        		{
        			skip = true;
        			break;
        		}
        	}
            if (skip == false) {
                queue.addLast(url);
                queue.notify();
            }
        }
    }

    @Override
    public void run() {
        while(running)
        {
            String url = null;
            synchronized(queue)
            {
            	url = (String)queue.poll();
            	if(url == null && running) {
            		try {
            			// After waking, url is still null, so the loop re-checks running and polls
            			// again.
            			queue.wait();
            		} catch(InterruptedException e) {
            		}
            	}
            }
            
            if(url != null)
            {
            	boolean skip = false;
            	synchronized(factory.cache) {
            		if(factory.cache.containsKey(url))
            			skip = true;
            		else
            		{
            			// A collected soft reference counts as absent, so the image is loaded
            			// again.
            			SoftReference ref = (SoftReference)factory.softCache.get(url);
            			if(ref == null)
            				skip = false;
            			else if(ref.get() != null)
            				skip = true;
            		}
            	}
            	
            	if(!skip)
            	{
            		// Loading runs outside both locks, so enqueue and lookupCache are not blocked
            		// meanwhile.
            		Bitmap bm = factory.loader.getThumbnail(url);
            		if(bm != null)
            		{
            			synchronized(factory.cache) {
            				factory.cache.put(url, bm);
            				// The handler later passes the pair to the loader's onThumbnailLoaded on its
            				// own thread.
            				Message msg = factory.handler.obtainMessage(1, Pair.create(url, bm));
            				factory.handler.sendMessage(msg);
            			}
            		}
            	}
            }
        }
    }
}
