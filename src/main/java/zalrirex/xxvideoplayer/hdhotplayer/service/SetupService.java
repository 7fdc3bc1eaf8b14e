/*
 * Each start stops the service only for its own startId, so a start that arrives later keeps it
 * running until that start is handled too. START_NOT_STICKY stops the system from restarting it
 * after it is killed.
 */
package zalrirex.xxvideoplayer.hdhotplayer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the main screen on every creation. The app gives it no work, so it stops itself.
 */
public class SetupService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
