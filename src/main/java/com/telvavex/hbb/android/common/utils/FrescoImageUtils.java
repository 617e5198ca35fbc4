/*
 * Loads avatars into Fresco SimpleDraweeViews. For circular avatars it also builds a round
 * coloured placeholder showing up to two characters of the user's name. loadCircleImage sets the
 * image request first, then waits for the view's first pre-draw pass to learn its width. It sizes
 * the name drawable from that width and uses it as the placeholder, failure and retry image. The
 * colour comes from the avatar_color array, indexed by the sum of the name's bytes, so a given
 * name and charset always map to the same colour.
 */
package com.telvavex.hbb.android.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewTreeObserver;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.telvavex.hbb.android.common.R;
import com.telvavex.hbb.android.common.config.Constants;
import com.telvavex.hbb.android.common.viewhelper.TextDrawable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FrescoImageUtils {
    public static void loadImage(SimpleDraweeView imageView, String avatarUrl) {
        imageView.setImageURI(Uri.parse(avatarUrl + Constants.AVATAR_IMAGE_PARAM));
    }

    public static void loadCircleImage(final SimpleDraweeView imageView, final String userName, String
            avatarUrl) {
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(StringUtils.isFilePath(avatarUrl) ? "file://" + avatarUrl : avatarUrl + Constants.AVATAR_IMAGE_PARAM))
                .setAutoRotateEnabled(true)
                .build();

        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(imageView.getController())
                .build();

        imageView.setController(controller);

        // Build the name placeholder once the view has been measured
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first means the placeholder is built only once, on the
                // first pre-draw after measurement.
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                int width = imageView.getMeasuredWidth();
                TextDrawable drawable = getTextDrawable(imageView.getContext(), width, userName);
                imageView.getHierarchy().setPlaceholderImage(drawable);
                imageView.getHierarchy().setFailureImage(drawable);
                imageView.getHierarchy().setRetryImage(drawable);
                // Returning true lets the current draw proceed.
                return true;
            }
        });
    }


    /**
     * Makes a square of side width with a font size of width / 4. For example, 120 px gives 30 px
     * text.
     */
    protected static TextDrawable getTextDrawable(Context context, int width, String userName) {
        String color = generateHexString(context, userName);
        return TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .width(width)
                .height(width)
                .fontSize(width / 4)
                .endConfig()
                .buildRound(getDisplayName(userName), Color.parseColor(color));
    }

    protected static String getDisplayName(String userName) {
        // Trimming happens before the length check, so surrounding blanks don't count toward the
        // two-character cut. userName must not be null.
        userName = trim(userName);
        boolean isChinese = isChineseChar(userName);

        int nameLength = userName.length();
        // A name containing any CJK ideograph keeps its last two characters; other names keep
        // their first two, so "Alice" becomes "Al".
        if (nameLength > 2) {
            if (isChinese) {
                userName = userName.substring(nameLength - 2, nameLength);
            } else {
                userName = userName.substring(0, 2);
            }
        }
        return userName;
    }

    protected static String trim(String str) {
        int st = 0;
        int len = str.length();
        char[] val = str.toCharArray();


        // Behaves like String.trim: it strips characters up to the space character (0x20) from
        // both ends and returns the same instance when nothing is removed.
        while ((st < len) && (val[st] <= ' ')) {
            st++;
        }

        while ((st < len) && (val[len - 1] <= ' ')) {
            len--;
        }
        return ((st > 0) || (len < str.length())) ? str.substring(st, len) : str;
    }

    protected static boolean isChineseChar(String name) {
        boolean temp = false;
        // The range U+4E00 to U+9FA5 covers basic CJK Unified Ideographs. Because find() is used,
        // one such character anywhere in the name is enough.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(name);
        if (m.find()) {
            temp = true;
        }
        return temp;
    }

    protected static String generateHexString(Context context, final String res) {
        String colors[] = context.getResources().getStringArray(R.array.avatar_color);
        int size = colors.length;
        // Pick a color from the sum of the name's bytes
        byte[] bytes = res.getBytes();

        int hashcode = 0;
        for (int i = 0; i < bytes.length; i++) {
            // The & 0xff mask reads each byte as 0 to 255, so the sum stays non-negative. For
            // example, "AB" sums to 65 + 66 = 131, which with 8 colours gives index 131 % 8 = 3.
            hashcode += bytes[i] & 0xff;
        }

        int index = hashcode % size;
        // The array must not be empty, or % throws ArithmeticException. Entries are prefixed with
        // '#' so Color.parseColor accepts them.
        return "#" + colors[index];
    }
}
