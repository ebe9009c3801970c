/*
 * Watches StrictMode output in logcat and turns each collected violation into a RuntimeException.
 * run() clears the log, starts a logcat process filtered to the StrictMode tag and passes its
 * stream to readLogcat. readLogcat groups lines into traces in outputBuffer and calls
 * reportViolation when a trace ends or a final frame appears. reportViolation throws unless
 * tracking is off, the buffer is empty or the text contains an ignored message, and otherwise
 * resets the buffer and the trace flag. configureWith sets the tracking status and the ignore set
 * that both paths read.
 */
package com.elrefen.messenger.util.strict_mode;

import OKL.BufferedReaderProvider;

import com.elrefen.commons.log.Logger;
import com.elrefen.messenger.strictmode.TrackingStatus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

public class StrictModeReaderProcess implements Runnable {

    /**
     * A throw skips the reset below, and because run catches only IOException it ends run once
     * run's finally block has destroyed the logcat process.
     */
    public final void reportViolation() {
        if (isTrackingStatusEnabled() &&
                !outputBuffer.toString().equals("") &&
                !isIgnoredMessage()) {
            throw new RuntimeException(outputBuffer.toString());
        }
        wasInTrace = false;
        outputBuffer = new StringBuilder();
    }

    /**
     * Substring match: an ignored entry found anywhere in the buffered text suppresses the whole
     * report, and with the empty default set nothing is suppressed.
     */
    private boolean isIgnoredMessage() {
        boolean result = false;
        String logText = outputBuffer.toString();
        for (String ignoredMessage : ignoredMessages) {
            if (logText.contains(ignoredMessage)) {
                result = true;
                break;
            }
        }
        return result;
    }

    private boolean isTrackingStatusEnabled() {
        return trackingStatus.isLocallyEnabled();
    }

    /**
     * Holds the lines of the current violation, each followed by a newline; it is replaced with a
     * new builder after every report that does not throw.
     */
    public StringBuilder outputBuffer = new StringBuilder();

    @Override
    public void run() {
        InputStream is = null;
        Process logcatProcess = null;

        try {
            Runtime runtime = this.runtime;
            // logcat -c empties the existing log so only entries written after this point are
            // read; waiting for it keeps the clear from racing the reader started below.
            Process clearProcess = runtime.exec("logcat -c");
            try {
                clearProcess.waitFor();
            } catch (final InterruptedException e) {
                // Restores the interrupt flag instead of discarding it; the clear process is still
                // destroyed and reading continues.
                Thread.currentThread().interrupt();
            } finally {
                clearProcess.destroy();
            }
            // -v raw prints only the message text, and *:S StrictMode:V silences every tag except
            // StrictMode, which is shown at all levels.
            logcatProcess = runtime.exec("logcat -v raw *:S StrictMode:V");
            is = logcatProcess.getInputStream();
            // Blocks for as long as logcat keeps writing and returns when the stream ends or
            // tracking is switched off.
            readLogcat(is);
        } catch (final IOException e) {
            Logger.e("StrictModeReaderProcess", e.getMessage(), e);
        } finally {
            if (logcatProcess != null) {
                logcatProcess.destroy();
            }

            if (is != null) {
                try {
                    is.close();
                } catch (final IOException ex) {
                    Logger.e("StrictModeReaderProcess",
                            "Could not close input stream", ex);
                }
            }
        }
    }

    /**
     * True when the previous line was a trace line; comparing it with the current line shows where
     * a trace ends.
     */
    public boolean wasInTrace = false;

    /**
     * Takes no lock, as logcat's output never ends: each line reads the status and ignore set that
     * configureWith last set.
     */
    public final void readLogcat(final InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(inputStream, Charset.forName("UTF-8")));
        try {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (!isTrackingStatusEnabled()) {
                    return;
                }

                boolean isTrace = false;
                // A line counts as part of a trace if it is a stack frame, a Caused by line, a
                // Binder call marker or the LogStackTrace header; any other line is taken as the
                // start of a new message.
                if (line.matches("\\s*at.*$")) {
                    isTrace = true;
                } else if (line.matches("\\s*Caused by:.*$")) {
                    isTrace = true;
                } else if (line.matches("\\s*# via Binder call.*$")) {
                    isTrace = true;
                } else if (line.matches("\\s*android.os.StrictMode\\$LogStackTrace.*$")) {
                    isTrace = true;
                }

                // Example: a line 'at X' (a trace line) followed by a line 'StrictMode policy
                // violation' (not a trace line) sets traceFinished to true, so the buffered frames
                // are reported before the new line starts a fresh buffer.
                boolean traceFinished = wasInTrace && !isTrace;
                wasInTrace = isTrace;

                if (traceFinished) {
                    reportViolation();
                }

                boolean ignoreRestOfTrace = false;
                // Root frames of a thread and dashed separator lines are left out of the buffer;
                // only that one line is skipped, and the next line is tested again.
                if (line.matches("\\s*at dalvik.system.NativeStart.*$")) {
                    ignoreRestOfTrace = true;
                } else if (line.matches("\\s*at com.android.internal.os.ZygoteInit.main.*$")) {
                    ignoreRestOfTrace = true;
                } else if (line.matches("\\s*-+ .*$")) {
                    ignoreRestOfTrace = true;
                }

                if (!ignoreRestOfTrace) {
                    outputBuffer.append(line).append("\n");
                }

                boolean wasLastLine = false;
                // The ZygoteInit.main frame and the setClassInstanceLimit frame are taken as the
                // end of a stack, so the trace is reported at once without waiting for a following
                // line that is not a trace line.
                if (line.matches("\\s*at com.android.internal.os.ZygoteInit.main.*$")) {
                    wasLastLine = true;
                } else if (line.matches("\\s*at android.os.StrictMode.setClassInstanceLimit.*$")) {
                    wasLastLine = true;
                }
                if (wasLastLine) {
                    reportViolation();
                }
            }
        } finally {
            bufferedReader.close();
        }
    }

    public final Runtime runtime;
    public final BufferedReaderProvider readerProvider;
    public volatile TrackingStatus trackingStatus;
    public volatile Set<String> ignoredMessages;

    public StrictModeReaderProcess(Runtime runtime, BufferedReaderProvider bufferedReaderProvider) {
        this.runtime = runtime;
        this.readerProvider = bufferedReaderProvider;
        // Starts with an empty ignore set so isIgnoredMessage can loop before configureWith runs;
        // trackingStatus has no default and is set only by configureWith.
        this.ignoredMessages = Collections.emptySet();
    }

    /**
     * May be called while the reader thread reads; both fields are volatile, so it sees the new
     * values from its next line on.
     */
    public synchronized void configureWith(TrackingStatus trackingStatus, Set<String> ignoredMessages) {
        this.trackingStatus = trackingStatus;
        this.ignoredMessages = ignoredMessages;
    }
}
