/*
 * Implements three two-argument functions, chosen by kind, that each use payload as their captured
 * value. Kind 0 is one step of a fold over the elements of an emitting coroutine's context. It
 * takes the running count and one element, checks that element against the collector's
 * collectContext, and throws when a job from another coroutine is found. Kind 1 and the default
 * kind scan a char sequence from a start index. They return a Pair of match position and delimiter
 * length, or null; kind 1 matches single chars, the default kind whole strings.
 */
package app.flow;

import app.log.ThrowHelper;
import kotlin.Pair;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

// Merged two-argument lambdas: kind 0 checks the context of a flow emission,
// the other kinds find the next delimiter in a char sequence.
public final class SearchLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0, 1, or any other value for the list-of-strings search.
     */
    public final int kind;
    /**
     * A SafeCollector for kind 0, a char[] for kind 1, otherwise a List of String; invoke casts it
     * without checking, so a mismatch throws ClassCastException.
     */
    public final Object payload;

    public SearchLambda(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                SafeCollector collector = (SafeCollector) payload;
                int index = (Integer) first;
                Element element = (Element) second;
                Key key = element.getKey();
                // The element the collector's own context holds under the same key, or null when
                // it has none.
                Element expected = collector.collectContext.get(key);
                // Jobs are compared by ancestry rather than identity, so an emission from scope
                // coroutines nested inside the collecting job is still accepted.
                if (key == Job.Key) {
                    Job expectedJob = (Job) expected;
                    Job childJob = (Job) element;
                    Job actualJob = childJob;
                    // Climbs from the emitting job through ScopeCoroutine parents, via the parent
                    // handle, until it reaches the expected job, a job of another kind, or no
                    // parent at all.
                    while (childJob != null) {
                        if (childJob == expectedJob || !(childJob instanceof ScopeCoroutine)) {
                            break;
                        }
                        ChildHandle node = (ChildHandle) JobSupport.parentHandleUpdater.get(((ScopeCoroutine) childJob));
                        childJob = node != null ? node.getParent() : null;
                        actualJob = childJob;
                    }
                    // Ending anywhere but at the expected job means the value was emitted from a
                    // different coroutine.
                    if (actualJob != expectedJob) {
                        throw new IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\t" + ("Child of " + actualJob + ", expected child of " + expectedJob + ".\n\t\t") + "FlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'".toString());
                    }
                    // A matching job adds to the count only when the collector has a job; two null
                    // jobs pass the check but add nothing.
                    return expectedJob != null ? index + 1 : index;
                }
                // Other elements must be the identical object. A mismatch returns
                // Integer.MIN_VALUE, which leaves the running total far below zero, so later +1
                // steps keep it negative.
                return element == expected ? index + 1 : Integer.MIN_VALUE;
            }
            case 1: {
                char[] chars = (char[]) payload;
                CharSequence other = (CharSequence) first;
                int startIndex = (Integer) second;
                // Case-sensitive search for the first of the chars at or after startIndex; the
                // reported length is 1 because each delimiter is a single char.
                int delimiterIndex = StringsKt.indexOfAny(other, chars, startIndex, false);
                return delimiterIndex < 0 ? null : new Pair(Integer.valueOf(delimiterIndex), Integer.valueOf(1));
            }
            default:
                List delimiters = (List) payload;
                CharSequence text = (CharSequence) first;
                int startIndex = (Integer) second;
                Pair result = null;
                // A single delimiter is found with a plain indexOf, and the pair carries that
                // delimiter's length.
                if (delimiters.size() == 1) {
                    int count = delimiters.size();
                    if (count == 0) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    if (count != 1) {
                        ThrowHelper.throwIllegalArgument("List has more than one element.");
                        return null;
                    }
                    String delimiter = (String) delimiters.get(0);
                    int delimiterIndex = StringsKt.indexOf(text, delimiter, startIndex, false);
                    if (delimiterIndex >= 0) {
                        result = new Pair(Integer.valueOf(delimiterIndex), Integer.valueOf(delimiter.length()));
                    }
                    return result;
                }
                int position;
                // Negative starts are clamped to 0. The range runs up to and including
                // text.length(), so the very end of the text is also tried.
                startIndex = startIndex < 0 ? 0 : startIndex;
                IntProgression range = new IntRange(startIndex, text.length());
                boolean isString = text instanceof String;
                if (isString) {
                    int step = range.getStep();
                    int last = range.getLast();
                    // An IntRange has step 1, so the loop runs only while the start is not past
                    // last. A start beyond the length searches nothing and leaves result null.
                    if ((step > 0 && startIndex <= last) || (step < 0 && last <= startIndex)) {
                        while (true) {
                            // At each position the delimiters are tried in list order and the
                            // first match wins, not the longest. Example: delimiters ["a", "ab"],
                            // text "xab", start 0; position 0 matches neither, and position 1
                            // matches "a", giving (1, "a").
                            Iterator it = delimiters.iterator();
                            String match = null;
                            while (it.hasNext()) {
                                Object one = it.next();
                                String query = (String) one;
                                if (query.regionMatches(0, (String) text, startIndex, query.length())) {
                                    match = query;
                                    break;
                                }
                            }
                            if (match != null) {
                                result = new Pair(Integer.valueOf(startIndex), match);
                                break;
                            }
                            // Checks for the end before adding the step, so the index never moves
                            // past last.
                            if (startIndex == last) break;
                            startIndex += step;
                        }
                    }
                } else {
                    int step = range.getStep();
                    int last = range.getLast();
                    if ((step > 0 && startIndex <= last) || (step < 0 && last <= startIndex)) {
                        while (true) {
                            Iterator it = delimiters.iterator();
                            String match = null;
                            while (it.hasNext()) {
                                Object one = it.next();
                                String query = (String) one;
                                // Same per-position test as the String branch, done through
                                // regionMatchesImpl with ignoreCase false for sequences that are
                                // not Strings.
                                if (StringsKt.regionMatchesImpl(query, 0, text, startIndex, query.length(), false)) {
                                    match = query;
                                    break;
                                }
                            }
                            if (match != null) {
                                result = new Pair(Integer.valueOf(startIndex), match);
                                break;
                            }
                            if (startIndex == last) break;
                            startIndex += step;
                        }
                    }
                }
                // The matched string is swapped for its length so every kind returns (position,
                // length); the example above ends as (1, 1).
                if (result != null) {
                    position = ((Integer) result.getFirst()).intValue();
                    int length = ((String) result.getSecond()).length();
                    result = new Pair(Integer.valueOf(position), length);
                }
                return result;
        }
    }
}
