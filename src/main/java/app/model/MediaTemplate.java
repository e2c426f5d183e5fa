/*
 * Read-only accessors for a media entry: Expression-wrapped title, image and target URIs, duration
 * and enabled flag, plus position, size and raw JSON.
 */
package app.model;

import android.net.Uri;

import org.json.JSONObject;

import ja.Expression;

public interface MediaTemplate {

    Animation getPosition();

    Dimension getSize();

    JSONObject getRawJson();

    Expression<String> getTitle();

    Expression<Uri> getImage();

    Expression<Long> getDuration();

    Expression<Uri> getUrl();

    Expression<Boolean> isEnabled();
}
