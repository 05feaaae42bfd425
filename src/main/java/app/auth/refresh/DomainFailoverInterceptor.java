/*
 * Sends requests aimed at the backend to the stored active base URL. When that attempt fails with
 * a network error or a 5xx status, it replays the request against each stored backup domain in
 * turn. Each attempt is wrapped in a ProceedResult, judged by isFailoverError and retargeted by
 * withHost. The first backup that answers without a failover error is saved as PREF_ACTIVE_DOMAIN
 * in domainStore's prefs. If every backup fails, a FailoverReport goes to
 * FailoverReporters.reporter and the last result is returned or rethrown.
 */
package app.auth.refresh;

import app.config.ApiConfig;

import com.brarerex.android.data.model.response.IpInfoResponse;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import y8.FailoverReport;
import y8.FailoverReporters;

import app.prefs2.PrefsStore;

public final class DomainFailoverInterceptor implements Interceptor {
    public final ApiConfig domainStore;
    public final PrefsStore prefs;
    public final HttpUrl primaryUrl;

    public DomainFailoverInterceptor(ApiConfig domainStore, PrefsStore prefs) {
        this.domainStore = domainStore;
        this.prefs = prefs;
        HttpUrl url = null;
        try {
            url = HttpUrl.get(System.getProperty("backend.url", "https://api.example"));
        } catch (IllegalArgumentException e) {
            // Not a valid URL; failover stays disabled.
        }
        this.primaryUrl = url;
    }

    /**
     * Only an unknown host, a refused connection, a TLS failure or a timeout (or a subclass of
     * one) counts as a network failure. Any other IOException is rethrown without trying backups.
     * Without an exception, a 503 triggers failover but a 404 is returned as is.
     */
    public static boolean isFailoverError(ProceedResult proceedResult) {
        IOException iOException = proceedResult.exception;
        if (iOException != null) {
            return (iOException instanceof UnknownHostException) || (iOException instanceof ConnectException) || (iOException instanceof SSLException) || (iOException instanceof SocketTimeoutException);
        }
        Response response = proceedResult.response;
        return response != null && response.code() >= 500;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl requestUrl = request.url();
        HttpUrl primaryUrl = this.primaryUrl;
        if (primaryUrl == null) {
            return chain.proceed(request);
        }
        // Only requests whose host matches the primary host or the current base URL's host are
        // handled. Any other host, or a base URL that fails to parse, goes straight through.
        if (!Intrinsics.areEqual(requestUrl.host(), primaryUrl.host())) {
            String requestHost = requestUrl.host();
            String baseUrl = this.domainStore.getBaseUrl();
            HttpUrl activeUrl = null;
            try {
                activeUrl = HttpUrl.get(baseUrl);
            } catch (IllegalArgumentException e) {
                // Not a valid URL; compared as absent.
            }
            if (!Intrinsics.areEqual(requestHost, activeUrl != null ? activeUrl.host() : null)) {
                return chain.proceed(request);
            }
        }
        String currentDomain = this.domainStore.getBaseUrl();
        Request currentRequest = withHost(request, currentDomain);
        ProceedResult proceedResult;
        try {
            proceedResult = new ProceedResult(proceed(chain, currentRequest), null);
        } catch (IOException e) {
            proceedResult = new ProceedResult(null, e);
        }
        if (!isFailoverError(proceedResult)) {
            return proceedResult.getOrThrow();
        }
        if (!this.domainStore.isFailoverEnabled()) {
            return proceedResult.getOrThrow();
        }
        // Backups are read from domainStore's prefs. If the list is empty, refreshBackupDomains is
        // called once and the list is read again; if it is still empty, the first failure is
        // returned.
        List<String> list = this.domainStore.prefs.getList(String.class, "PREF_BACKUP_DOMAINS");
        if (list.isEmpty()) {
            this.domainStore.refreshBackupDomains();
            list = this.domainStore.prefs.getList(String.class, "PREF_BACKUP_DOMAINS");
        }
        if (list.isEmpty()) {
            return proceedResult.getOrThrow();
        }
        // If the current domain appears in the list it is left out, so a list holding only that
        // domain leaves nothing to try.
        List<String> fallbackList = orderedFallbackList(list, currentDomain);
        if (fallbackList.isEmpty()) {
            return proceedResult.getOrThrow();
        }
        // The failed 5xx response is closed before retrying so its resources are released. An
        // exception result has nothing to close.
        Response failedResponse = proceedResult.response;
        if (failedResponse != null) {
            failedResponse.close();
        }
        proceedResult = null;
        // Each pass closes the previous attempt's response. The last attempt's response stays open
        // because it may be returned below.
        for (String host : fallbackList) {
            if (proceedResult != null) {
                Response previousResponse = proceedResult.response;
                if (previousResponse != null) {
                    previousResponse.close();
                }
            }
            Request hostRequest = withHost(request, host);
            try {
                proceedResult = new ProceedResult(proceed(chain, hostRequest), null);
            } catch (IOException e) {
                proceedResult = new ProceedResult(null, e);
            }
            if (!isFailoverError(proceedResult)) {
                // Only a response stores the host. A non-failover exception also ends the loop,
                // but it is rethrown and the active domain stays unchanged.
                if (proceedResult.exception == null) {
                    this.domainStore.prefs.putString("PREF_ACTIVE_DOMAIN", host);
                }
                return proceedResult.getOrThrow();
            }
        }
        // The country is the cached IP info's iso2, trimmed and upper-cased with Locale.ROOT, so "
        // us " becomes "US". It stays null if the info or the code is missing, or the trimmed text
        // is empty.
        String country = null;
        IpInfoResponse ipInfo = (IpInfoResponse) this.prefs.getObject(IpInfoResponse.class, "PREF_IP_INFO");
        if (ipInfo != null) {
            String iso2 = ipInfo.getIso2();
            if (iso2 != null) {
                String upper = StringsKt.trim((CharSequence) iso2).toString().toUpperCase(Locale.ROOT);
                if (upper.length() > 0) {
                    country = upper;
                }
            }
        }
        // The report describes only the last backup tried: its status code or its exception's
        // simple class name.
        Integer code = null;
        if (proceedResult != null && proceedResult.response != null) {
            code = Integer.valueOf(proceedResult.response.code());
        }
        String exceptionName = null;
        if (proceedResult != null && proceedResult.exception != null) {
            exceptionName = proceedResult.exception.getClass().getSimpleName();
        }
        FailoverReporters.reporter.report(new FailoverReport(currentDomain, fallbackList, request.method(), requestUrl.host(), requestUrl.encodedPath(), country, code, exceptionName));
        if (proceedResult != null) {
            return proceedResult.getOrThrow();
        }
        throw new IllegalStateException("Domain failover exhausted with no result");
    }

    // Surfaces the IOException the chain may throw without declaring it.
    private static Response proceed(Interceptor.Chain chain, Request request) throws IOException {
        return chain.proceed(request);
    }

    /**
     * Drops duplicates while keeping first-seen order, then rotates so the domains after the
     * current one come first. For example, [a, b, c, b] with current b becomes [a, b, c] and then
     * [c, a]. If current is not found, or exactly equals the backend.url property string, the
     * whole deduplicated list is returned.
     */
    private List<String> orderedFallbackList(List<String> domains, String currentActive) {
        if (domains.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        if (currentActive.equals(System.getProperty("backend.url", "https://api.example"))) {
            return CollectionsKt.toList(new LinkedHashSet<>(domains));
        }
        List<String> ordered = CollectionsKt.toList(new LinkedHashSet<>(domains));
        int index = ordered.indexOf(currentActive);
        return index == -1 ? ordered : CollectionsKt.plus(CollectionsKt.drop(ordered, index + 1), CollectionsKt.take(ordered, index));
    }

    /**
     * Copies only the scheme, host and port of baseUrl into the request URL, keeping its path,
     * query, headers and body, so any path in baseUrl is ignored. The same request object comes
     * back when all three already match, when baseUrl fails to parse, or when primaryUrl is null.
     */
    public final Request withHost(Request request, String baseUrl) {
        HttpUrl baseHttpUrl = null;
        try {
            baseHttpUrl = HttpUrl.get(baseUrl);
        } catch (IllegalArgumentException e) {
            // Not a valid URL; the request is left unchanged.
        }
        if (baseHttpUrl != null) {
            int port = baseHttpUrl.port();
            String scheme = baseHttpUrl.scheme();
            String host = baseHttpUrl.host();
            if (this.primaryUrl != null) {
                HttpUrl url = request.url();
                if (Intrinsics.areEqual(url.host(), host) && Intrinsics.areEqual(url.scheme(), scheme) && url.port() == port) {
                    return request;
                }
                HttpUrl.Builder urlBuilder = url.newBuilder();
                urlBuilder.scheme(scheme);
                urlBuilder.host(host);
                urlBuilder.port(port);
                HttpUrl newUrl = urlBuilder.build();
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.url(newUrl);
                return requestBuilder.build();
            }
        }
        return request;
    }
}
