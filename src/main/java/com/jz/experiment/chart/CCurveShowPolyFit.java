package com.jz.experiment.chart;

import com.anitoa.bean.FlashData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The curve analysis behind DtChart and MeltingChart: reads the image data files (a "Chip#n"
 * header and 12 pixel rows per photographed frame), takes each well's fluorescence from its
 * pixels, removes a linear baseline, smooths with a local quadratic fit and finds where a curve
 * crosses a threshold.
 */
public class CCurveShowPolyFit {
    public static final int MAX_CHAN = FlashData.MAX_CHAN;
    public static final int MAX_WELL = FlashData.MAX_WELL;
    /** Pixel rows of one frame. */
    public static final int FRAME_ROWS = 12;

    /**
     * Frames per chip ("Chip#1".."Chip#4") in file order, each frame 12 rows of pixel values.
     * Lines of the "Chipdp" block (the calibration string) are skipped.
     */
    public static Map<String, List<double[][]>> readFrames(File file) throws IOException {
        Map<String, List<double[][]>> frames = new LinkedHashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            List<double[][]> current = null;
            double[][] frame = null;
            int row = 0;
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                if (line.startsWith("Chipdp")) {
                    current = null;
                } else if (line.startsWith("Chip#")) {
                    current = frames.get(line);
                    if (current == null) {
                        current = new ArrayList<>();
                        frames.put(line, current);
                    }
                    frame = new double[FRAME_ROWS][];
                    current.add(frame);
                    row = 0;
                } else if (current != null && row < FRAME_ROWS) {
                    frame[row++] = parseRow(line);
                }
            }
        }
        return frames;
    }

    private static double[] parseRow(String line) {
        String[] tokens = line.split("[\\s,]+");
        double[] values = new double[tokens.length];
        for (int i = 0; i < tokens.length; i++) {
            try {
                values[i] = Double.parseDouble(tokens[i]);
            } catch (NumberFormatException e) {
                values[i] = 0;
            }
        }
        return values;
    }

    /** Mean of the well's pixels (FlashData's row and column lists of the channel) in one frame. */
    public static double wellValue(double[][] frame, int chan, int well) {
        List<Integer> rows = FlashData.row_index[chan][well];
        List<Integer> cols = FlashData.col_index[chan][well];
        if (rows == null || cols == null || rows.isEmpty()) {
            return 0;
        }
        double sum = 0;
        int n = 0;
        for (int i = 0; i < rows.size() && i < cols.size(); i++) {
            double[] line = frame[rows.get(i)];
            int col = cols.get(i);
            if (line != null && col < line.length) {
                sum += line[col];
                n++;
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    /** One value per frame: the well's fluorescence curve. */
    public static double[] wellCurve(List<double[][]> frames, int chan, int well) {
        double[] curve = new double[frames.size()];
        for (int i = 0; i < curve.length; i++) {
            curve[i] = wellValue(frames.get(i), chan, well);
        }
        return curve;
    }

    /**
     * Least squares polynomial of the given degree through (x[i], y[i]) for i in [from, to);
     * coefficients lowest power first.
     */
    public static double[] polyFit(double[] x, double[] y, int from, int to, int degree) {
        int m = degree + 1;
        double[][] a = new double[m][m + 1];
        for (int i = from; i < to; i++) {
            double[] p = new double[2 * m];
            p[0] = 1;
            for (int k = 1; k < 2 * m; k++) {
                p[k] = p[k - 1] * x[i];
            }
            for (int r = 0; r < m; r++) {
                for (int c = 0; c < m; c++) {
                    a[r][c] += p[r + c];
                }
                a[r][m] += p[r] * y[i];
            }
        }
        // Gauss-Jordan elimination with partial pivoting.
        for (int c = 0; c < m; c++) {
            int pivot = c;
            for (int r = c + 1; r < m; r++) {
                if (Math.abs(a[r][c]) > Math.abs(a[pivot][c])) {
                    pivot = r;
                }
            }
            double[] t = a[c];
            a[c] = a[pivot];
            a[pivot] = t;
            if (a[c][c] == 0) {
                continue;
            }
            for (int r = 0; r < m; r++) {
                if (r != c) {
                    double f = a[r][c] / a[c][c];
                    for (int k = c; k <= m; k++) {
                        a[r][k] -= f * a[c][k];
                    }
                }
            }
        }
        double[] coef = new double[m];
        for (int r = 0; r < m; r++) {
            coef[r] = a[r][r] == 0 ? 0 : a[r][m] / a[r][r];
        }
        return coef;
    }

    /**
     * Subtracts the straight line fitted through cycles startCycle..endCycle (1-based, inclusive,
     * kept inside the curve and at least 3 points long) and returns the baseline's residual
     * standard deviation.
     */
    public static double subtractBaseline(double[] y, int startCycle, int endCycle) {
        int n = y.length;
        int from = Math.max(0, Math.min(startCycle - 1, n - 3));
        int to = Math.min(n, Math.max(endCycle, from + 3));
        if (to - from < 2) {
            return 0;
        }
        double[] x = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = i + 1;
        }
        double[] line = polyFit(x, y, from, to, 1);
        double ss = 0;
        for (int i = 0; i < n; i++) {
            y[i] -= line[0] + line[1] * x[i];
            if (i >= from && i < to) {
                ss += y[i] * y[i];
            }
        }
        return Math.sqrt(ss / (to - from));
    }

    /** Five-point quadratic (Savitzky-Golay) smoothing; the two points at each end are kept. */
    public static double[] smooth(double[] y) {
        double[] s = y.clone();
        for (int i = 2; i < y.length - 2; i++) {
            s[i] = (-3 * y[i - 2] + 12 * y[i - 1] + 17 * y[i] + 12 * y[i + 1] - 3 * y[i + 2]) / 35;
        }
        return s;
    }

    /**
     * The 1-based cycle, interpolated, where the curve first rises through the threshold, or 0 if
     * it never does.
     */
    public static double crossing(double[] y, double threshold) {
        for (int i = 1; i < y.length; i++) {
            if (y[i - 1] < threshold && y[i] >= threshold) {
                return i + (threshold - y[i - 1]) / (y[i] - y[i - 1]);
            }
        }
        return 0;
    }

    /**
     * Amplification efficiency in percent from the exponential phase: the log-linear slope over
     * the four cycles ending just after the crossing, efficiency = 10^slope - 1.
     */
    public static double efficiency(double[] y, double ct) {
        int end = Math.min(y.length, (int) Math.floor(ct) + 1);
        int from = Math.max(0, end - 4);
        List<double[]> points = new ArrayList<>();
        for (int i = from; i < end; i++) {
            if (y[i] > 0) {
                points.add(new double[]{i + 1, Math.log10(y[i])});
            }
        }
        if (points.size() < 2) {
            return 0;
        }
        double[] x = new double[points.size()];
        double[] v = new double[points.size()];
        for (int i = 0; i < x.length; i++) {
            x[i] = points.get(i)[0];
            v[i] = points.get(i)[1];
        }
        double slope = polyFit(x, v, 0, x.length, 1)[1];
        return (Math.pow(10, slope) - 1) * 100;
    }
}
