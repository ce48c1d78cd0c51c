package tv.player;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import server.XtreamServer;
import tv.player.activity.LauncherActivity;

/**
 * The README's start command (not part of the test suite): starts the Xtream stand-in on loopback,
 * starts the app from its launcher activity under Robolectric, follows the screens it opens, then
 * prints the screen that shows with its texts and saves a screenshot to target/start-screen.png.
 * The screenshot is drawn from the laid-out views (backgrounds, images as frames, texts), since
 * Robolectric here does not render pixels itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        XtreamServer server = new XtreamServer(new File("stubs/server/catalog.json"));
        // The port comes from the start.port system property; when the property is unset it is 0,
        // which picks a free port.
        System.out.println("Xtream stand-in: " + server.start(Integer.getInteger("start.port", 0)));
        try {
            Activity screen = AppDriver.follow(AppDriver.launch(LauncherActivity.class, null));
            System.out.println("Screen: " + screen.getClass().getName());
            printTexts(screen.getWindow().getDecorView());
            View root = screen.getWindow().getDecorView();
            // The image size is the decor view's laid-out size, taken from the landscape 640×360
            // dp mdpi qualifiers in @Config.
            BufferedImage image = new BufferedImage(root.getWidth(), root.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            draw(g, root);
            g.dispose();
            File out = new File("target/start-screen.png");
            ImageIO.write(image, "png", out);
            System.out.println("Screenshot: " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth-first in child order, so later siblings paint over earlier ones.
     * Hidden views and views with zero width are skipped together with all their children.
     */
    private static void draw(Graphics2D g, View view) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0) return;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Only plain colour backgrounds are filled; any other kind of drawable leaves the area
        // unpainted.
        if (view.getBackground() instanceof ColorDrawable) {
            g.setColor(new Color(((ColorDrawable) view.getBackground()).getColor(), true));
            g.fillRect(at[0], at[1], view.getWidth(), view.getHeight());
        }
        if (view instanceof ImageView) {
            g.setColor(Color.GRAY);
            // The width and height are reduced by 1 because drawRect's outline covers width+1
            // pixels.
            g.drawRect(at[0], at[1], view.getWidth() - 1, view.getHeight() - 1);
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            g.setColor(new Color(text.getCurrentTextColor(), true));
            g.setFont(g.getFont().deriveFont(text.getTextSize()));
            g.drawString(text.getText().toString(), at[0] + text.getPaddingLeft(), at[1] + view.getHeight() / 2 + text.getTextSize() / 3);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) draw(g, group.getChildAt(i));
        }
    }

    /**
     * Prints non-empty texts in tree order and skips any subtree whose root is not visible.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
