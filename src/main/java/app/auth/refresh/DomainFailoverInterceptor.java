package app.auth.refresh;

import androidx.lifecycle.a1_2;

import a9.DomainStore;

import com.brarerex.android.data.model.response.IpInfoResponse;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLException;

import gc.MessagingErrors;

import na.k_2;

import qb.a0_2;
import qb.m_2;
import qb.n_2;
import qb.o_2;
import qb.v_2;

import y8.FailoverReport;
import y8.FailoverReporters;

import app.prefs2.PrefsStore;

/**
 * Retries API requests against backup domains when the first attempt fails. The first backup that
 * succeeds is stored under PREF_ACTIVE_DOMAIN.
 */
public final class DomainFailoverInterceptor implements o_2 {
    public final DomainStore domainStore;
    public final PrefsStore prefs;
    public final n_2 primaryUrl;

    public DomainFailoverInterceptor(DomainStore domainStore, PrefsStore prefs) {
        this.domainStore = domainStore;
        this.prefs = prefs;
        n_2 url = null;
        try {
            m_2 builder = new m_2();
            builder.d(null, "https://api.example");
            url = builder.a();
        } catch (IllegalArgumentException e) {
            // Not a valid URL; failover stays disabled.
        }
        // If the constant does not parse, primaryUrl stays null and every request passes through
        // unchanged.
        this.primaryUrl = url;
    }

    /**
     * Only these four IOException types count, so any other IOException is rethrown without
     * failover. A response fails when its r is 500 or more.
     */
    public static boolean isFailoverError(ProceedResult proceedResult) {
        IOException iOException = proceedResult.exception;
        if (iOException != null) {
            return (iOException instanceof UnknownHostException) || (iOException instanceof ConnectException) || (iOException instanceof SSLException) || (iOException instanceof SocketTimeoutException);
        }
        a0_2 response = proceedResult.response;
        return response != null && response.r >= 500;
    }

    @Override
    public final a0_2 a(vb.g_2 chain) {
        v_2 request = chain.e;
        n_2 requestUrl = request.a;
        n_2 primaryUrl = this.primaryUrl;
        if (primaryUrl == null) {
            return chain.b(request);
        }
        // Requests matching either the primary host or the current base URL's host go through
        // failover. All other hosts are forwarded as is.
        if (!k_2.a(requestUrl.d, primaryUrl.d)) {
            String requestHost = requestUrl.d;
            String baseUrl = this.domainStore.getBaseUrl();
            n_2 activeUrl = null;
            try {
                m_2 builder = new m_2();
                builder.d(null, baseUrl);
                activeUrl = builder.a();
            } catch (IllegalArgumentException e) {
                // Not a valid URL; compared as absent.
            }
            if (!k_2.a(requestHost, activeUrl != null ? activeUrl.d : null)) {
                return chain.b(request);
            }
        }
        String currentDomain = this.domainStore.getBaseUrl();
        // Even a request for the primary host is first sent to the current base URL.
        v_2 currentRequest = withHost(request, currentDomain);
        ProceedResult proceedResult;
        try {
            proceedResult = new ProceedResult(proceed(chain, currentRequest), null);
        } catch (IOException e) {
            proceedResult = new ProceedResult(null, e);
        }
        if (!isFailoverError(proceedResult)) {
            return proceedResult.getOrThrow();
        }
        // With failover disabled, the first error or response reaches the caller.
        if (!this.domainStore.isFailoverEnabled()) {
            return proceedResult.getOrThrow();
        }
        List<String> list = this.domainStore.prefs.getList(String.class, "PREF_BACKUP_DOMAINS");
        if (list.isEmpty()) {
            // An empty backup list triggers refreshBackupDomains and is read once more. If it is
            // still empty, the first result is returned.
            this.domainStore.refreshBackupDomains();
            list = this.domainStore.prefs.getList(String.class, "PREF_BACKUP_DOMAINS");
        }
        if (list.isEmpty()) {
            return proceedResult.getOrThrow();
        }
        List<String> fallbackList = orderedFallbackList(list, currentDomain);
        if (fallbackList.isEmpty()) {
            return proceedResult.getOrThrow();
        }
        a0_2 failedResponse = proceedResult.response;
        if (failedResponse != null) {
            // Closed before retrying, so the only response left open is the one returned.
            failedResponse.close();
        }
        proceedResult = null;
        for (String host : fallbackList) {
            // Each failed attempt's response is closed before the next host is tried.
            if (proceedResult != null) {
                a0_2 previousResponse = proceedResult.response;
                if (previousResponse != null) {
                    previousResponse.close();
                }
            }
            v_2 hostRequest = withHost(request, host);
            try {
                proceedResult = new ProceedResult(proceed(chain, hostRequest), null);
            } catch (IOException e) {
                proceedResult = new ProceedResult(null, e);
            }
            if (!isFailoverError(proceedResult)) {
                // The first backup host that does not fail is saved under PREF_ACTIVE_DOMAIN.
                this.domainStore.prefs.putString("PREF_ACTIVE_DOMAIN", host);
                return proceedResult.getOrThrow();
            }
        }
        String country = null;
        IpInfoResponse ipInfo = (IpInfoResponse) this.prefs.getObject(IpInfoResponse.class, "PREF_IP_INFO");
        if (ipInfo != null) {
            String iso2 = ipInfo.getIso2();
            if (iso2 != null) {
                // Locale.ROOT keeps case mapping independent of the device language. An empty
                // result leaves country null.
                String upper = va.k_2.X0(iso2).toString().toUpperCase(Locale.ROOT);
                if (upper.length() > 0) {
                    country = upper;
                }
            }
        }
        Integer code = null;
        if (proceedResult != null && proceedResult.response != null) {
            code = Integer.valueOf(proceedResult.response.r);
        }
        String exceptionName = null;
        if (proceedResult != null && proceedResult.exception != null) {
            exceptionName = proceedResult.exception.getClass().getSimpleName();
        }
        // Reached only when every backup has failed. The report carries the last attempt's r or
        // exception class name.
        FailoverReporters.reporter.report(new FailoverReport(currentDomain, fallbackList, request.b, requestUrl.d, requestUrl.b(), country, code, exceptionName));
        if (proceedResult != null) {
            return proceedResult.getOrThrow();
        }
        MessagingErrors.error("Domain failover exhausted with no result");
        return null;
    }

    // Surfaces the IOException the chain may throw without declaring it.
    private static a0_2 proceed(vb.g_2 chain, v_2 request) throws IOException {
        return chain.b(request);
    }

    /**
     * Duplicates are dropped through LinkedHashSet, keeping first-seen order. When currentActive
     * is the primary URL or is absent from the list, that order is used as is.
     */
    private List<String> orderedFallbackList(List<String> domains, String currentActive) {
        if (domains.isEmpty()) {
            return y9.p_2.o;
        }
        if (currentActive.equals("https://api.example")) {
            return y9.i.W(new LinkedHashSet<>(domains));
        }
        List<String> ordered = y9.i.W(new LinkedHashSet<>(domains));
        int index = ordered.indexOf(currentActive);
        return index == -1 ? ordered : y9.i.M(y9.i.A(index + 1, ordered), y9.i.S(index, ordered));
    }

    /**
     * Applies baseUrl's scheme, host and port to the request URL. If baseUrl does not parse or
     * primaryUrl is null, the request is returned unchanged.
     */
    public final v_2 withHost(v_2 request, String baseUrl) {
        n_2 baseHttpUrl = null;
        try {
            m_2 builder = new m_2();
            builder.d(null, baseUrl);
            baseHttpUrl = builder.a();
        } catch (IllegalArgumentException e) {
            // Not a valid URL; the request is left unchanged.
        }
        if (baseHttpUrl != null) {
            int port = baseHttpUrl.e;
            String scheme = baseHttpUrl.a;
            String host = baseHttpUrl.d;
            if (this.primaryUrl != null) {
                n_2 url = request.a;
                // If scheme, host and port already match, the same request object is returned
                // without rebuilding.
                if (k_2.a(url.d, host) && k_2.a(url.a, scheme) && url.e == port) {
                    return request;
                }
                m_2 urlBuilder = url.f();
                urlBuilder.f(scheme);
                urlBuilder.c(host);
                urlBuilder.e(port);
                n_2 newUrl = urlBuilder.a();
                a1_2 requestBuilder = request.a();
                requestBuilder.o = newUrl;
                return new v_2(requestBuilder);
            }
        }
        return request;
    }
}
