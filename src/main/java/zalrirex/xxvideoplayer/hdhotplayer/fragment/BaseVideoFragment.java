/*
 * Converts rows of a cursor into TrackItem objects and starts playback, either by handing the
 * whole list plus the tapped index to VideoPlayerActivity or by opening a single item through
 * AppUtils.openVideo, depending on AppConfig.useBuiltInPlayer. playVideoFromCursor reads
 * MediaStore video columns and formats duration and date. playTrackFromCursor reads an app-defined
 * set of columns and marks each item as online. In each path, the played item can also be added to
 * history. Subclasses also use this class to swap fragments into R.id.mainLayout or R.id.container
 * and to pick a list or grid layout from AppConfig.layoutMode.
 */
package zalrirex.xxvideoplayer.hdhotplayer.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

import zalrirex.xxvideoplayer.hdhotplayer.AppConfig;
import zalrirex.xxvideoplayer.hdhotplayer.R;
import zalrirex.xxvideoplayer.hdhotplayer.model.TrackItem;
import zalrirex.xxvideoplayer.hdhotplayer.utils.AppUtils;
import zalrirex.xxvideoplayer.hdhotplayer.xx_player_video.VideoPlayerActivity;

public class BaseVideoFragment extends Fragment {

    /**
     * Holds the runtime subclass's simple name, so a VideoMediaFragment instance gets
     * "VideoMediaFragment" here, not "BaseVideoFragment".
     */
    protected final String tag = getClass().getSimpleName();

    /**
     * Replaces the content of the main layout with the given fragment.
     *
     * @param containerFragment
     */
    protected void showMainFragment(Fragment containerFragment) {
        // A null fragment is ignored. The fragment must be attached, or getActivity() returns null
        // and the next call throws.
        if (containerFragment == null) return;
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainLayout, containerFragment)
                .commit();
    }

    /**
     * Expects the cursor to sit on the tapped row, and expects rowPosition to equal that row's
     * index in the cursor. The built-in branch rewinds and walks every row, so the cursor is left
     * past the last row. The external branch reads only the current row.
     */
    protected void playVideoFromCursor(Context context, Cursor cursor, int rowPosition, boolean isSaveToHistory) {

        // Read before the loop below moves the cursor, so this path belongs to the tapped row.
        String data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

        if (AppConfig.useBuiltInPlayer) {
            ArrayList<TrackItem> playingQueue = new ArrayList<>();
            TrackItem e;
            if (cursor != null) {
                // Rewinds to the first row and adds one item per row in cursor order, so queue
                // index N is cursor row N. An empty cursor leaves the queue empty.
                if (cursor.moveToFirst()) {
                    String data2;
                    String _id;
                    String title;
                    String bucketId;
                    String bucketName;
                    long duration;
                    long dateAdded;
                    do {

                        data2 = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                        _id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                        title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                        bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                        bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                        duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));

                        e = new TrackItem();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // Stored as "width_height", for example 1920 and 1080 give
                            // "1920_1080". Below Jelly Bean the resolution is left unset.
                            e.setResolution(cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH)) + "_" + cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT)));
                        }
                        // DURATION is in milliseconds and integer division turns it into whole
                        // seconds, so 125999 ms passes 125 to formatDuration.
                        e.setDuration(AppUtils.formatDuration(duration / 1000));
                        // DATE_ADDED is passed through unchanged; MediaStore stores it as seconds
                        // since the epoch.
                        e.setDate(AppUtils.formatDate(dateAdded));

                        e.setId(_id);
                        e.setTitle(title);
                        e.setAlbumName(bucketName);
                        e.setAlbumId(bucketId);
                        e.setPath(data2);
                        e.setType("xxvideo");
                        playingQueue.add(e);
                    } while (cursor.moveToNext());
                }
            }
            // The player receives the whole folder or list as a queue, along with the start index,
            // so it can move to neighbouring videos.
            Intent i = new Intent(context, VideoPlayerActivity.class)
                    .putParcelableArrayListExtra("EXTRA_VIDEOS", playingQueue)
                    .putExtra("EXTRA_POSITION", rowPosition);
            // Playback starts before history is written, so a history failure below cannot stop
            // the video.
            startActivity(i);

            try {
                // If rowPosition is outside the queue, for example because the cursor was empty,
                // get throws IndexOutOfBoundsException. It is caught and logged, so only the
                // history entry is skipped.
                TrackItem finalTrackItem = playingQueue.get(rowPosition);
                if (isSaveToHistory) {
                    // store track to history
                    AppUtils.addToHistory(context, finalTrackItem);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // External-player path: builds a single item from the current row without moving the
            // cursor.
            String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
            String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
            String internalData = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
            String _id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
            long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));

            TrackItem e = new TrackItem();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                e.setResolution(cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH))
                        + "_" + cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT)));
            }
            e.setDuration(AppUtils.formatDuration(duration / 1000));
            e.setDate(AppUtils.formatDate(dateAdded));
            e.setId(_id);
            e.setTitle(title);
            e.setAlbumName(bucketName);
            e.setAlbumId(bucketId);
            e.setPath(internalData);
            e.setType("xxvideo");

            // A history failure is caught here so that openVideo below still runs.
            if (isSaveToHistory) {
                try {
                    // store track to history
                    AppUtils.addToHistory(context, e);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Opens the path read at the top of the method, which is the same value as
            // internalData.
            AppUtils.openVideo(getActivity(), data);
        }

    }

    /**
     * Same flow as playVideoFromCursor, but for rows whose columns are named publishedAt,
     * track_id, stream, and so on. Values are copied as stored strings, with no duration or date
     * formatting.
     */
    protected void playTrackFromCursor(Context context, Cursor cursor, int rowPosition, boolean isSaveToHistory) {
        if (AppConfig.useBuiltInPlayer) {
            ArrayList<TrackItem> playingQueue = new ArrayList<>();
            TrackItem e;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String publishedAt;
                    String trackId;
                    String trackName;
                    String stream;
                    String type;
                    String artwork;
                    String trackDuration;
                    String channelId;
                    String channelTitle;
                    // One online item per row, in cursor order, so rowPosition indexes the tapped
                    // row's item.
                    do {

                        publishedAt = cursor.getString(cursor.getColumnIndex("publishedAt"));
                        trackId = (cursor.getString(cursor.getColumnIndex("track_id")));
                        trackName = (cursor.getString(cursor.getColumnIndex("track_name")));
                        stream = (cursor.getString(cursor.getColumnIndex("stream")));
                        type = (cursor.getString(cursor.getColumnIndex("type")));
                        artwork = (cursor.getString(cursor.getColumnIndex("artwork")));
                        trackDuration = (cursor.getString(cursor.getColumnIndex("track_duration")));
                        channelId = (cursor.getString(cursor.getColumnIndex("channel_id")));
                        channelTitle = (cursor.getString(cursor.getColumnIndex("channel_title")));

                        e = new TrackItem();
                        // This type is replaced a few lines later by the row's own type column.
                        e.setType("xxvideo");

                        e.setId(trackId);
                        e.setOnline(true);
                        // Duration and date stay in whatever string form the row holds, unlike the
                        // formatted local-video values.
                        e.setDuration(trackDuration);
                        e.setPath(stream);
                        e.setType(type);
                        e.setArtwork(artwork);
                        e.setTitle(trackName);
                        e.setAlbumId(channelId);
                        e.setAlbumName(channelTitle);
                        e.setDate(publishedAt);
                        playingQueue.add(e);
                    } while (cursor.moveToNext());
                }
            }
            Intent i = new Intent(context, VideoPlayerActivity.class)
                    .putParcelableArrayListExtra("EXTRA_VIDEOS", playingQueue)
                    .putExtra("EXTRA_POSITION", rowPosition);
            startActivity(i);

            try {
                // An out-of-range rowPosition, for example with an empty cursor, throws here and
                // is caught. Playback has already started, so only history is lost.
                TrackItem finalTrackItem = playingQueue.get(rowPosition);
                if (isSaveToHistory) {
                    // store track to history
                    AppUtils.addToHistory(context, finalTrackItem);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // External path: reads only the current row, and the cursor must already be positioned
            // on it.
            String publishedAt;
            String trackId;
            String trackName;
            String stream;
            String type;
            String artwork;
            String trackDuration;
            String channelId;
            String channelTitle;
            publishedAt = cursor.getString(cursor.getColumnIndex("publishedAt"));
            trackId = (cursor.getString(cursor.getColumnIndex("track_id")));
            trackName = (cursor.getString(cursor.getColumnIndex("track_name")));
            stream = (cursor.getString(cursor.getColumnIndex("stream")));
            type = (cursor.getString(cursor.getColumnIndex("type")));
            artwork = (cursor.getString(cursor.getColumnIndex("artwork")));
            trackDuration = (cursor.getString(cursor.getColumnIndex("track_duration")));
            channelId = (cursor.getString(cursor.getColumnIndex("channel_id")));
            channelTitle = (cursor.getString(cursor.getColumnIndex("channel_title")));
            TrackItem e = new TrackItem();
            e.setType("xxvideo");

            e.setId(trackId);
            e.setOnline(true);
            e.setDuration(trackDuration);
            e.setPath(stream);
            e.setType(type);
            e.setArtwork(artwork);
            e.setTitle(trackName);
            e.setAlbumId(channelId);
            e.setAlbumName(channelTitle);
            e.setDate(publishedAt);
            if (isSaveToHistory) {
                try {
                    // store track to history
                    AppUtils.addToHistory(context, e);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Hands the row's stream value to the external opener.
            AppUtils.openVideo(getActivity(), stream);
        }

    }

    // 0 selects the list layout, 1 to 3 the grids with 2 to 4 columns
    protected int getGridLayoutRes() {
        // Any layoutMode outside 1 to 3, such as 5 or -1, keeps this list layout.
        int layoutRes = R.layout.xx_art_player_fragment_list;
        switch (AppConfig.layoutMode) {
            case 1:
                layoutRes = R.layout.xx_art_player_fragment_grid_2;
                break;
            case 2:
                layoutRes = R.layout.xx_art_player_fragment_grid_3;
                break;
            case 3:
                layoutRes = R.layout.xx_art_player_fragment_grid_4;
                break;
        }
        return layoutRes;
    }

    // Replaces the content of the container layout with the given fragment.
    protected void replaceContainerFragment(Fragment containerFragment) {
        // Works like showMainFragment but targets R.id.container. A subclass may override it to
        // target a different layout.
        if (containerFragment == null) return;
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, containerFragment)
                .commit();
    }
}
