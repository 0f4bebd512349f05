/*
 * Each script line has its comment stripped and is split on whitespace; every word after the first
 * is parsed as an int and the first word picks the action. A blank or comment-only line leaves an
 * empty first word and is skipped without a report, so step numbers count only real actions. After
 * every action report saves the current frame as a numbered PNG and prints one line, so the
 * printed steps match the file names.
 */
package sk.minotra.magicheroes;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * The start command (see README.md), left out of the test run: starts the app at the display size
 * -Dstart.size (default 360x640) and plays the script -Dstart.script, one action a line:
 * "wait MS", "key CODE", "tap X Y", "drag X1 Y1 X2 Y2" (game coordinates; "#" starts a comment).
 * After the start and each action it prints the active screen's mode, and whether the app has
 * ended, and writes the frame to target/start/NN.png.
 */
public class Start extends GameTestBase {

    @Test
    public void run() throws Exception {
        // A size without an x, or with a part that is not a number, fails here with an index or
        // parse exception.
        String[] size = System.getProperty("start.size", "360x640").split("x");
        start(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
        File dir = new File("target/start");
        dir.mkdirs();
        int step = 0;
        report(dir, step++, "start");
        for (String line : Files.readAllLines(Paths.get(System.getProperty("start.script", "src/test/resources/example.script")))) {
            String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
            int[] nums = new int[words.length];
            // Slot 0 stays 0; a word that is not a number throws NumberFormatException and ends
            // the run.
            for (int i = 1; i < words.length; i++)
                nums[i] = Integer.parseInt(words[i]);
            switch (words[0]) {
                case "wait":
                    // A wait polls the clock until MS have passed, with a timeout one second
                    // longer so it cannot run out first; wait 500 gets a 1500 ms limit.
                    long end = System.currentTimeMillis() + nums[1];
                    waitFor(() -> System.currentTimeMillis() >= end, nums[1] + 1000);
                    break;
                case "key":
                    key(nums[1]);
                    break;
                case "tap":
                    tap(nums[1], nums[2]);
                    break;
                case "drag":
                    drag(nums[1], nums[2], nums[3], nums[4]);
                    break;
                case "":
                    continue;
                default:
                    throw new IllegalArgumentException("unknown action: " + line);
            }
            report(dir, step++, line.trim());
        }
    }

    private void report(File dir, int step, String action) throws IOException {
        IScreen s = MainCanvas.activeScreen;
        // %02d gives 00.png, 01.png and so on; past 99 the names grow to three digits.
        File png = new File(dir, String.format("%02d.png", step));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality argument of 100.
            frame().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(action + " -> " + (s == null ? "no screen" : s.getActualModeName() + " (mode " + s.getActualMode() + ")")
                + ", frame " + png + (activity.isFinishing() ? ", app ended" : ""));
    }
}
