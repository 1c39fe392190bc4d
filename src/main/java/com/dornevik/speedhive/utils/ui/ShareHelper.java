package com.dornevik.speedhive.utils.ui;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.helpers.Endpoint;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.repositories.localstorage.Storage;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.ShareImageModel;

import java.io.ByteArrayOutputStream;
import java.io.File;

import okhttp3.HttpUrl;

public class ShareHelper {

    public static String sessionUrl(final int sessionId) {
        // Every URL starts from the configured base URL. addPathSegment percent-encodes its value,
        // so a profile name or event id containing "/" or spaces stays a single segment.
        HttpUrl httpUrl = KoinBridge.INSTANCE.getSpeedhiveConfig().getHttpUrl(Endpoint.BASE_URL);
        return httpUrl.newBuilder()
                .addPathSegment("Events")
                .addPathSegment(String.valueOf(sessionId))
                .build().toString();
    }

    public static String classificationUrl(final int classificationId) {
        HttpUrl httpUrl = KoinBridge.INSTANCE.getSpeedhiveConfig().getHttpUrl(Endpoint.BASE_URL);
        return httpUrl.newBuilder()
                .addPathSegment("Sessions")
                .addPathSegment(String.valueOf(classificationId))
                .build().toString();
    }

    public static String lapDataUrl(final int classificationId, final int position) {
        HttpUrl httpUrl = KoinBridge.INSTANCE.getSpeedhiveConfig().getHttpUrl(Endpoint.BASE_URL);
        // Yields <base>/Sessions/<id>/LapTimes?pos=<position>. For example, id 42 and position 3
        // give .../Sessions/42/LapTimes?pos=3.
        return httpUrl.newBuilder()
                .addPathSegment("Sessions")
                .addPathSegment(String.valueOf(classificationId))
                .addPathSegment("LapTimes")
                .addQueryParameter("pos", String.valueOf(position))
                .build().toString();
    }

    public static String profileUrl(final String profileName) {
        HttpUrl httpUrl = KoinBridge.INSTANCE.getSpeedhiveConfig().getHttpUrl(Endpoint.BASE_URL);
        return httpUrl.newBuilder()
                .addPathSegment("Profile")
                .addPathSegment(profileName)
                .build().toString();
    }

    public static String liveEventUrl(final String eventId) {
        HttpUrl httpUrl = KoinBridge.INSTANCE.getSpeedhiveConfig().getHttpUrl(Endpoint.BASE_URL);
        return httpUrl.newBuilder()
                .addPathSegment("LiveTiming")
                .addPathSegment(eventId)
                .build().toString();
    }

    public static String championshipUrl(final int championshipId) {
        HttpUrl httpUrl = KoinBridge.INSTANCE.getSpeedhiveConfig().getHttpUrl(Endpoint.BASE_URL);
        // String.valueOf(true) makes the query m=true.
        return httpUrl.newBuilder()
                .addPathSegment("Organizations")
                .addPathSegment(String.valueOf(championshipId))
                .addPathSegment("Championships")
                .addQueryParameter("m", String.valueOf(true))
                .build().toString();
    }

    /**
     * Share an image of the podium view.
     *
     * @param podium The podium view
     */
    public static void sharePodiumImage(View podium) {
        sharePodiumImage(podium, "Speedhive Podium", "Check out these results at DORNEVIK #Speedhive");
    }

    /**
     * Create the Intent to share the achievement image.
     *
     * @param achievementView The View to create the image from.
     * @return The Intent to share the achievement image
     */
    public static Intent createShareAchievementImageIntent(View achievementView) {
        return createShareImageIntent(achievementView, "Speedhive Achievements", "Check out these results at DORNEVIK #Speedhive");
    }

    /**
     * Share an image of the podium view.
     *
     * @param podium   The podium view
     * @param subject  The subject of the message
     * @param message  The message body of the message
     */
    private static void sharePodiumImage(View podium, String subject, String message) {
        // Any exception from building or starting the chooser is tracked and swallowed, so the
        // user sees nothing.
        try {
            Intent chooser = createShareImageIntent(podium, subject, message);
            podium.getContext().startActivity(chooser);

        } catch (Exception e) {
            AnalyticsManager.getInstance().trackException(ShareHelper.class.getName(), e);

        }
    }

    /**
     * Create the Intent to share a result image drawn on a template; falls back to a text share on failure.
     */
    public static Intent createShareImageIntent(ShareImageModel data) {

        String subject = data.getShareSubject();
        String message = data.getShareBody();

        try {

            // First place gets its own template; every other position uses the common one.
            Bitmap canvasBitmap = data.getPosition() == 1 ? BitmapFactory.decodeResource(data.getActivity().getResources(), R.drawable.sharing_template_first) : BitmapFactory.decodeResource(data.getActivity().getResources(), R.drawable.sharing_template);
            // Decoded resources are immutable and Canvas needs a mutable bitmap, hence the
            // ARGB_8888 copy. A null decode throws here and ends in the text share.
            Bitmap bitmap = canvasBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(bitmap);

            // Each line gets its own DrawableTextObject because the builders overwrite the
            // previous text and paint.
            DrawableTextObject position = new DrawableTextObject(data.getActivity()).badge(String.valueOf(data.getPosition()));
            canvas.drawText(position.getText(), position.getX(), position.getY(), position.getPaint());

            DrawableTextObject racerName = new DrawableTextObject(data.getActivity()).racerName(data.getStartNumber() + " " + data.getRacerName());
            canvas.drawText(racerName.getText(), racerName.getX(), racerName.getY(), racerName.getPaint());

            DrawableTextObject eventName = new DrawableTextObject(data.getActivity()).eventName(data.getEventName());
            canvas.drawText(eventName.getText(), eventName.getX(), eventName.getY(), eventName.getPaint());

            DrawableTextObject eventLocation = new DrawableTextObject(data.getActivity()).eventLocation(data.getEventLocation() + ", " + data.getEventDate());
            canvas.drawText(eventLocation.getText(), eventLocation.getX(), eventLocation.getY(), eventLocation.getPaint());

            // For example, position 3 with 12 total positions reads "3 of 12".
            DrawableTextObject totalStartNumber = new DrawableTextObject(data.getActivity()).position(data.getPosition() + " of " + data.getTotalPositions());
            canvas.drawText(totalStartNumber.getText(), totalStartNumber.getX(), totalStartNumber.getY(), totalStartNumber.getPaint());

            DrawableTextObject totalLaps = new DrawableTextObject(data.getActivity()).totalLaps(String.valueOf(data.getTotalLaps()));
            canvas.drawText(totalLaps.getText(), totalLaps.getX(), totalLaps.getY(), totalLaps.getPaint());

            DrawableTextObject bestLap = new DrawableTextObject(data.getActivity()).bestLap(data.getBestLap());
            canvas.drawText(bestLap.getText(), bestLap.getX(), bestLap.getY(), bestLap.getPaint());

            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

            // The saved JPEG is handed out through a share uri, not a file path, so the receiving
            // app can read it under the granted permission.
            Storage storage = KoinBridge.INSTANCE.getStorage();
            File output = storage.saveImage(bitmap, Bitmap.CompressFormat.JPEG, null);
            Uri uri = storage.getShareUri(output);
            return getChooserIntent(subject, message, "image/*", uri);

        } catch (Exception e) {
            // On any failure, the share falls back to plain text with the same subject and body.
            AnalyticsManager.getInstance().trackException(ShareHelper.class.getName(), e);
            return createShareTextIntent(subject, data.getShareBody());

        }
    }

    /*
     * Create the Intent to share an image of a view.
     *
     * @param podium  The View to create the image from.
     * @param subject The subject of the message
     * @param message The message body of the message
     * @return The Intent to share the image
     */
    private static Intent createShareImageIntent(View podium, String subject, String message) {
        // The view must be laid out first. A width or height of 0 makes createBitmap throw, which
        // ends in the text-only share.
        try {
            // Render the view into a bitmap and save it
            Bitmap bitmap = Bitmap.createBitmap(podium.getWidth(), podium.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            podium.draw(canvas);

            Storage storage = KoinBridge.INSTANCE.getStorage();
            File output = storage.saveImage(bitmap, Bitmap.CompressFormat.PNG, null);
            Uri imageUri = storage.getShareUri(output);
            return getChooserIntent(subject, message, "image/*", imageUri);

        } catch (Exception e) {
            AnalyticsManager.getInstance().trackException(ShareHelper.class.getName(), e);
            return createShareTextIntent(subject, message);

        }
    }

    /**
     * Create the intent to share an image
     *
     * @param subject  The subject to share
     * @param message  The message to share
     * @param mimeType The mime type of the shared content
     * @param shareUri The uri to the secure uri
     * @return The Intent chooser
     */
    public static Intent getChooserIntent(final String subject,
                                          final String message,
                                          final String mimeType, final Uri shareUri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // setFlags replaces all flags. This read grant lets the receiving app open the content
        // uri.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
        shareIntent.setType(mimeType);
        // The uri is also set as ClipData, so the read grant covers it through the clip as well.
        // The clip label is the subject.
        shareIntent.setClipData(new ClipData(subject, new String[]{mimeType}, new ClipData.Item(shareUri)));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);

        return Intent.createChooser(shareIntent, subject);
    }

    /**
     * Create the intent to share some text
     *
     * @param subject The subject to share
     * @param message The message to share
     * @return The Intent to share text
     */
    public static Intent createShareTextIntent(final String subject, final String message) {
        // This intent is returned without a chooser, unlike the image shares, so the caller
        // decides how to start it.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);

        return shareIntent;
    }
}
