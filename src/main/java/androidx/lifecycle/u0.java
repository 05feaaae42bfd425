package androidx.lifecycle;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.activity.MainActivity;
import com.brarerex.android.client.screen.force_update.ForceUpdateBottomSheet;
import com.brarerex.android.client.screen.proxy.proxy_settings.SelectCountryDialog;
import com.brarerex.android.client.t2p.TunVpnService;
import com.brarerex.android.client.views.GradientAccentButton;
import com.zalbetix.lib.NotificationConfig;
import com.zalbetix.lib.Tun2ProxyService;

import app.connect2.QuickConnectDialog;
import app.connect2.ReconnectDirectDialog;
import app.connect2.SwitchIpDialog;
import app.connect2.SwitchIpBrariRixDialog;
import app.filter.lambda.CountryAdapter;
import app.concurrent.SwitchLambda;
import app.update.InstallPermissionGate;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.net.ssl.SSLPeerUnverifiedException;

import androidx.activity.ComponentActivity;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.ArrayIteratorKt;

/**
 * Single-method supplier. o selects the behaviour, and p is the argument each case casts to its
 * own type. A payload of the wrong type fails with ClassCastException.
 */
public final class u0 implements Function0<Object> {
    public final int o;
    public final Object p;

    public u0(int kind, Object payload) {
        o = kind;
        p = payload;
    }

    @Override
    public final Object invoke() {
        try {
            int kind = this.o;
            // unit is the value returned by cases that act only for their side effects.
            Unit unit = Unit.INSTANCE;
            Object payload = p;
            switch (kind) {
                /* Library-only case(s) merged in by R8; the real library does this itself. Not built.
                case 0:
                    return t0_2.e((g1_2) payload);
                */
                case 1:
                    ((ComponentActivity) payload).reportFullyDrawn();
                    return null;
                /* Tun2ProxyService builds this config in its own lazy; nothing creates this case. Not built.
                case 2:
                    return Tun2ProxyService.c((Tun2ProxyService) payload);
                */
                case 3: {
                    MainActivity main = (MainActivity) payload;
                    // Mode 0 is Context.MODE_PRIVATE.
                    return main.getSharedPreferences("vpn_permission_state", 0);
                }
                /* Library-only case(s) merged in by R8; the real library does this itself. Not built.
                case 4: {
                    hc.i scanner = (hc.i) payload;
                    ClassLoader cl = scanner.q;
                    gc.k_2 root = scanner.r;
                    // An empty resource name lists the class path roots. Only file: URLs become
                    // directory entries, and every other protocol is dropped.
                    Enumeration<URL> resources = cl.getResources("");
                    ArrayList<URL> fileRoots = Collections.list(resources);
                    ArrayList<x9.j_2> dirs = new ArrayList<>();
                    for (URL url : fileRoots) {
                        x9.j_2 pair;
                        if (!na.k_2.a(url.getProtocol(), "file")) {
                            pair = null;
                        } else {
                            String str = gc.w_2.p;
                            gc.w_2 dirPath = y3.k_2.i(new File(url.toURI()).toString());
                            pair = new x9.j_2(root, dirPath);
                        }
                        if (pair != null) {
                            dirs.add(pair);
                        }
                    }
                    Enumeration<URL> resources2 = cl.getResources("META-INF/MANIFEST.MF");
                    ArrayList<URL> manifestUrls = Collections.list(resources2);
                    ArrayList<x9.j_2> jars = new ArrayList<>();
                    for (URL url2 : manifestUrls) {
                        String urlStr = url2.toString();
                        x9.j_2 pair;
                        int idx;
                        // Only jar:file: manifest URLs that contain the "!" separator are kept.
                        if (!va.r_2.x0(urlStr, "jar:file:", false) || (idx = va.k_2.J0(urlStr, 6, "!")) == -1) {
                            pair = null;
                        } else {
                            String str2 = gc.w_2.p;
                            // The start index 4 drops the "jar:" prefix and idx cuts off the entry
                            // path, leaving a file: URI for the jar itself.
                            String s = urlStr.substring(4, idx);
                            gc.w_2 jarPath = y3.k_2.i(new File(URI.create(s)).toString());
                            gc.i0 jarScanned = hc.b_2.e(jarPath, root, new hc.h_2(0));
                            gc.w_2 classEntry = hc.i.t;
                            pair = new x9.j_2(jarScanned, classEntry);
                        }
                        if (pair != null) {
                            jars.add(pair);
                        }
                    }
                    // Directory roots come before jar roots in the combined result.
                    return y9.i.M(dirs, jars);
                }
                */
                case 5: {
                    ForceUpdateBottomSheet bottomSheet = (ForceUpdateBottomSheet) payload;
                    Context applicationContext = bottomSheet.requireContext().getApplicationContext();
                    // requireNonNull throws NullPointerException when there is no application
                    // context.
                    return new InstallPermissionGate(Objects.requireNonNull(applicationContext));
                }
                /* Library-only case(s) merged in by R8; the real library does this itself. Not built.
                case 6: {
                    kb.f_2 descriptor = (kb.f_2) payload;
                    return mb.m0_2.d(descriptor, descriptor.j);
                }
                */
                case 7: {
                    QuickConnectDialog quickDialog = (QuickConnectDialog) payload;
                    return quickDialog.requireParentFragment();
                }
                case 8: {
                    ReconnectDirectDialog reconnectDialog = (ReconnectDirectDialog) payload;
                    return reconnectDialog.requireParentFragment();
                }
                case 9: {
                    SwitchIpDialog switchIpDialog = (SwitchIpDialog) payload;
                    return switchIpDialog.requireParentFragment();
                }
                case 10: {
                    SwitchIpBrariRixDialog switchIpBrariRixDialog = (SwitchIpBrariRixDialog) payload;
                    return switchIpBrariRixDialog.requireParentFragment();
                }
                /* Library-only case(s) merged in by R8; the real library does this itself. Not built.
                case 11:
                    return y9.j_2.j((x9.j_2) payload);
                case 12: {
                    Context context = (Context) ((a6.g_2) payload).p;
                    // The cache gets 20% of the app heap, or 15% on low-RAM devices. If the
                    // service lookup fails, 20% is kept.
                    double percent = 0.2d;
                    try {
                        Object systemService = context.getSystemService(ActivityManager.class);
                        ActivityManager activityManager = (ActivityManager) systemService;
                        if (activityManager.isLowRamDevice()) {
                            percent = 0.15d;
                        }
                    } catch (Exception unused) {
                    }
                    if (0.0 <= percent && percent <= 1.0d) {
                        b5.g_2 calculator = new b5.g_2(7);
                        // 256 MB is used when the memory class cannot be read.
                        int memoryClass = 256;
                        try {
                            Object systemService2 = context.getSystemService(ActivityManager.class);
                            ActivityManager activityManager2 = (ActivityManager) systemService2;
                            // This bit is ApplicationInfo.FLAG_LARGE_HEAP, so apps that request a
                            // large heap size the cache from getLargeMemoryClass.
                            boolean largeHeap = (context.getApplicationInfo().flags & 0x100000) != 0;
                            memoryClass = largeHeap ? activityManager2.getLargeMemoryClass() : activityManager2.getMemoryClass();
                        } catch (Exception unused2) {
                        }
                        // memoryClass is in megabytes, and the long literal keeps the multiply out
                        // of int range. With 256 MB and 0.2 the cache limit is (long)(0.2 ×
                        // 268,435,456) = 53,687,091 bytes.
                        p4.l_2 memoryCache = new p4.l_2((long) (percent * (memoryClass * 1048576L)), calculator);
                        return new t2.c_2(memoryCache, calculator);
                    }
                    c7.c_2.s("percent must be in the range [0.0, 1.0].");
                    return null;
                }
                case 13: {
                    n2.d_2 decoder = (n2.d_2) payload;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    y2.m_2 requestOptions = decoder.b;
                    gc.f_2 source = ((n2.o_2) decoder.d).D();
                    ic.x_2 capturingSource = new ic.x_2(source);
                    gc.z_2 bufferedReader = new gc.z_2(capturingSource);
                    // The first pass reads only dimensions and MIME type. It reads from a peek of
                    // the buffer, so the final decode still starts at the first byte.
                    options.inJustDecodeBounds = true;
                    gc.z_2 peeked = bufferedReader.peek();
                    BitmapFactory.decodeStream(new kb_2(peeked, 2), null, options);
                    // A read failure recorded by capturingSource is rethrown here. Otherwise it
                    // would only show up as missing bounds.
                    Exception boundsError = (Exception) capturingSource.q;
                    if (boundsError != null) {
                        throw boundsError;
                    }
                    options.inJustDecodeBounds = false;
                    Paint paint = n2.m_2.a;
                    String mimeType = options.outMimeType;
                    n2.j_2 exifData;
                    // only these formats carry EXIF orientation worth reading
                    if (mimeType != null && (mimeType.equals("image/jpeg") || mimeType.equals("image/webp")
                            || mimeType.equals("image/heic") || mimeType.equals("image/heif"))) {
                        boolean exifDebug = e1.g_2.l;
                        // EXIF is read from a second peek for the same reason: the main buffer
                        // must stay at the start for the final decode.
                        gc.z_2 peeked2 = bufferedReader.peek();
                        kb_2 exifInput = new kb_2(peeked2, 2);
                        n2.k_2 inputStream = new n2.k_2(exifInput);
                        e1.g_2 reader = new e1.g_2(inputStream);
                        boolean flip = false;
                        e1.c_2 orientationTag = reader.c("Orientation");
                        int val = 1;
                        if (orientationTag != null) {
                            try {
                                val = orientationTag.e(reader.e);
                            } catch (NumberFormatException unused3) {
                            }
                        }
                        // EXIF orientations 2, 4, 5 and 7 are the mirrored ones. A missing or
                        // unparsable tag counts as 1, which means no flip.
                        if (val == 2 || val == 7 || val == 4 || val == 5) {
                            flip = true;
                        }
                        e1.c_2 orientationTag2 = reader.c("Orientation");
                        int val2 = 1;
                        if (orientationTag2 != null) {
                            try {
                                val2 = orientationTag2.e(reader.e);
                            } catch (NumberFormatException unused4) {
                            }
                        }
                        int rotation = 0;
                        // 3 and 4 map to 180, 5 and 8 to 270, and 6 and 7 to 90. Every other
                        // value, including 1, leaves the rotation at 0.
                        switch (val2) {
                            case 3:
                            case 4:
                                rotation = 180;
                                break;
                            case 5:
                            case 8:
                                rotation = 270;
                                break;
                            case 6:
                            case 7:
                                rotation = 90;
                                break;
                        }
                        exifData = new n2.j_2(rotation, flip);
                    } else {
                        exifData = n2.j_2.c;
                    }
                    int rotationDegrees = exifData.b;
                    boolean flipped = exifData.a;
                    Exception exifError = (Exception) capturingSource.q;
                    if (exifError != null) {
                        throw exifError;
                    }
                    options.inMutable = false;
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 26) {
                        m2.j_2 colorSpaceKey = y2.h_2.c;
                        if ((ColorSpace) m2.n_2.e(requestOptions, colorSpaceKey) != null) {
                            m6.i.l(options, (ColorSpace) m2.n_2.e(requestOptions, colorSpaceKey));
                        }
                    }
                    boolean premultiplied = (Boolean) m2.n_2.e(requestOptions, y2.h_2.d);
                    Context context = requestOptions.a;
                    options.inPremultiplied = premultiplied;
                    Bitmap.Config config = (Bitmap.Config) m2.n_2.e(requestOptions, y2.h_2.b);
                    // A flipped or rotated image is redrawn through a Canvas. A null config, or
                    // one that a.a_2.z accepts, is replaced with ARGB_8888.
                    if ((flipped || rotationDegrees > 0) && (config == null || a.a_2.z(config))) {
                        config = Bitmap.Config.ARGB_8888;
                    }
                    // RGB_565 is only allowed for JPEG, which has no alpha channel, and only when
                    // the requested config was ARGB_8888.
                    if ((Boolean) m2.n_2.e(requestOptions, y2.h_2.g) && config == Bitmap.Config.ARGB_8888
                            && na.k_2.a(options.outMimeType, "image/jpeg")) {
                        config = Bitmap.Config.RGB_565;
                    }
                    // An RGBA_F16 source keeps F16 unless HARDWARE was requested, so wide-gamut
                    // data is not narrowed.
                    if (sdk >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                        options.inPreferredConfig = Bitmap.Config.RGBA_F16;
                    } else {
                        options.inPreferredConfig = config;
                    }
                    // When the bounds pass gave no usable size, the image is decoded as is, with
                    // no sampling or density scaling.
                    if (options.outWidth <= 0 || options.outHeight <= 0) {
                        options.inSampleSize = 1;
                        options.inScaled = false;
                    } else {
                        // Width and height are swapped for 90 and 270 degrees, because the bitmap
                        // is rotated after decoding and the target applies to the rotated image.
                        int srcWidth = (rotationDegrees == 90 || rotationDegrees == 270) ? options.outHeight : options.outWidth;
                        int srcHeight = (rotationDegrees == 90 || rotationDegrees == 270) ? options.outWidth : options.outHeight;
                        z2.h_2 size = requestOptions.b;
                        z2.g_2 scale = requestOptions.c;
                        m2.j_2 maxSizeKey = y2.g_2.b;
                        long dstSize = g4.g_2.n(srcWidth, srcHeight, size, scale, (z2.h_2) m2.n_2.e(requestOptions, maxSizeKey));
                        // the destination size packs width in the high and height in the low 32 bits
                        int dstWidth = (int) (dstSize >> 32);
                        int dstHeight = (int) (dstSize & 0xffffffffL);
                        // Each sample is the largest power of two not above the source-to-target
                        // ratio, so 4000/1000 gives 4 and 3000/1000 gives 2. dstWidth and
                        // dstHeight must be positive, or the integer division throws.
                        int widthSample = Integer.highestOneBit(srcWidth / dstWidth);
                        int heightSample = Integer.highestOneBit(srcHeight / dstHeight);
                        int ordinal = scale.ordinal();
                        int sampleSize;
                        // Ordinal 0 takes the smaller sample and ordinal 1 the larger. Ordinal 2
                        // reaches gc.g_2.s() and returns null.
                        if (ordinal == 0) {
                            sampleSize = Math.min(widthSample, heightSample);
                        } else if (ordinal == 1) {
                            sampleSize = Math.max(widthSample, heightSample);
                        } else {
                            gc.g_2.s();
                            return null;
                        }
                        // highestOneBit returns 0 when the source is smaller than the target, so
                        // the sample size is clamped to 1.
                        if (sampleSize < 1) sampleSize = 1;
                        options.inSampleSize = sampleSize;
                        double sample = sampleSize;
                        double x2 = srcWidth / sample;
                        double y = srcHeight / sample;
                        z2.h_2 maxSize = (z2.h_2) m2.n_2.e(requestOptions, maxSizeKey);
                        // w and h are the scale still needed after sampling. A 4000x3000 source
                        // with a 1000x1000 target and ordinal 0 samples by 2 to 2000x1500, so w =
                        // 0.5, h ≈ 0.667 and d = 0.667.
                        double w = dstWidth / x2;
                        double h = dstHeight / y;
                        int ordinal2 = scale.ordinal();
                        double d;
                        // The remaining factor picks max or min, the reverse of the sample choice
                        // above, so both ordinals land on the same target rule.
                        if (ordinal2 == 0) {
                            d = Math.max(w, h);
                        } else if (ordinal2 == 1) {
                            d = Math.min(w, h);
                        } else {
                            gc.g_2.s();
                            return null;
                        }
                        z2.c_2 dimension = maxSize.a;
                        // An explicit pixel maximum in either axis caps d, even above the computed
                        // target.
                        if (dimension instanceof z2.a_2) {
                            double px = ((z2.a_2) dimension).a / x2;
                            if (d > px) {
                                d = px;
                            }
                        }
                        z2.c_2 dimension2 = maxSize.b;
                        if (dimension2 instanceof z2.a_2) {
                            double py = ((z2.a_2) dimension2).a / y;
                            if (d > py) {
                                d = py;
                            }
                        }
                        // An INEXACT request never upscales past the sampled size.
                        if (requestOptions.d == z2.d_2.INEXACT && d > 1.0d) {
                            d = 1.0d;
                        }
                        boolean unscaled = d == 1.0d;
                        options.inScaled = !unscaled;
                        if (!unscaled) {
                            if (d > 1.0d) {
                                // BitmapFactory scales by inTargetDensity / inDensity.
                                // Integer.MAX_VALUE is the fixed side, so the ratio keeps the most
                                // precision. With d = 0.5 the target becomes about half of
                                // MAX_VALUE.
                                options.inDensity = g4.g_2.N(Integer.MAX_VALUE / d);
                                options.inTargetDensity = Integer.MAX_VALUE;
                            } else {
                                options.inDensity = Integer.MAX_VALUE;
                                options.inTargetDensity = g4.g_2.N(Integer.MAX_VALUE * d);
                            }
                        }
                    }
                    Bitmap decoded;
                    try {
                        // The final decode consumes bufferedReader itself. On failure the reader
                        // is closed with the error attached, and the same throwable is rethrown.
                        decoded = BitmapFactory.decodeStream(new kb_2(bufferedReader, 2), null, options);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            g6.b_2.m(bufferedReader, th);
                        }
                    }
                    bufferedReader.close();
                    // A source failure during the full decode takes priority over a null bitmap,
                    // so the real cause is reported.
                    Exception decodeError = (Exception) capturingSource.q;
                    if (decodeError != null) {
                        throw decodeError;
                    }
                    if (decoded == null) {
                        c7.c_2.t("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.");
                        return null;
                    }
                    // The bitmap's density is set to the display density so BitmapDrawable draws
                    // it at its pixel size without rescaling.
                    decoded.setDensity(context.getResources().getDisplayMetrics().densityDpi);
                    if (flipped || rotationDegrees > 0) {
                        Matrix matrix = new Matrix();
                        // Flip and rotation pivot on the centre. The bounds are then shifted back
                        // to the origin, so a 90 degree turn of a 400x300 image fills a 300x400
                        // bitmap.
                        float width = decoded.getWidth() / 2.0f;
                        float height = decoded.getHeight() / 2.0f;
                        if (flipped) {
                            matrix.postScale(-1.0f, 1.0f, width, height);
                        }
                        if (rotationDegrees > 0) {
                            matrix.postRotate(rotationDegrees, width, height);
                        }
                        float width2 = decoded.getWidth();
                        float height2 = decoded.getHeight();
                        RectF bounds = new RectF(0.0f, 0.0f, width2, height2);
                        matrix.mapRect(bounds);
                        if (bounds.left != 0.0f || bounds.top != 0.0f) {
                            matrix.postTranslate(-bounds.left, -bounds.top);
                        }
                        Bitmap bitmap = (rotationDegrees == 90 || rotationDegrees == 270) ?
                                Bitmap.createBitmap(decoded.getHeight(), decoded.getWidth(), decoded.getConfig() == null ? Bitmap.Config.ARGB_8888 : decoded.getConfig()) :
                                Bitmap.createBitmap(decoded.getWidth(), decoded.getHeight(), decoded.getConfig() == null ? Bitmap.Config.ARGB_8888 : decoded.getConfig());
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(decoded, matrix, n2.m_2.a);
                        // The untransformed bitmap is recycled, so only the redrawn one may be
                        // used after this.
                        decoded.recycle();
                        decoded = bitmap;
                    }
                    Resources resources = context.getResources();
                    BitmapDrawable drawable = new BitmapDrawable(resources, decoded);
                    m2.l_2 image = m2.n_2.c(drawable);
                    // isSampled is true when the result was reduced or density-scaled at decode.
                    boolean isSampled = options.inSampleSize > 1 || options.inScaled;
                    n2.h_2 imageResult = new n2.h_2(image, isSampled);
                    return imageResult;
                }
                case 14: {
                    r1.c_2 lookup = ((o1.i) payload).v;
                    // The SavedStateHandle is only available after the entry joins the back stack
                    // and before it is destroyed. Both other states report and return null.
                    if (lookup.i) {
                        if (lookup.j.d != p_2.DESTROYED) {
                            return ((r1.b_2) t5.f_2.i(lookup.a, (c1_2) lookup.m.getValue()).a(na.t_2.a(r1.b_2.class))).b;
                        }
                        c7.c_2.t("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.");
                    } else {
                        c7.c_2.t("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).");
                    }
                    return null;
                }
                */
                case 15: {
                    SelectCountryDialog selectCountryDialog = (SelectCountryDialog) payload;
                    SwitchLambda switchLambda = new SwitchLambda(9, selectCountryDialog);
                    return new CountryAdapter(switchLambda);
                }
                /* Library-only case(s) merged in by R8; the real library does this itself. Not built.
                case 16: {
                    NavHostFragment navHost = (NavHostFragment) payload;
                    Context context5 = navHost.l();
                    if (context5 != null) {
                        o1.x_2 factory = new o1.x_2(context5);
                        r1.g_2 state = factory.b;
                        a2.a_2 lifecycleObserver = state.q_3;
                        o1.k0_2 navigatorProvider = state.r_3;
                        // The observer is removed from the previous owner before it is added to
                        // navHost, so only one lifecycle drives the controller state.
                        if (!navHost.equals(state.m)) {
                            w_2 localLifecycleOwner = state.m;
                            if (localLifecycleOwner != null) {
                                y_2 lifecycle = localLifecycleOwner.g();
                                if (lifecycle != null) {
                                    lifecycle.f(lifecycleObserver);
                                }
                            }
                            state.m = navHost;
                            navHost.b0.a(lifecycleObserver);
                        }
                        f1_2 store = navHost.f();
                        o1.m_2 viewModelState = state.n;
                        l1.d_2 viewModelFactory = o1.n_2.a;
                        l1.a_2 extras = l1.a_2.b;
                        q7.q_2 providerHelper = new q7.q_2(store, viewModelFactory, extras);
                        na.f_2 viewModelClass = na.t_2.a(o1.m_2.class);
                        String className = viewModelClass.b();
                        if (className != null) {
                            if (!na.k_2.a(viewModelState,
                                    (o1.m_2) providerHelper.r("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), viewModelClass))) {
                                // A different view model store can only be set while state.f is
                                // empty. Once entries exist this case returns null after
                                // reporting.
                                if (!state.f.isEmpty()) {
                                    c7.c_2.t("ViewModelStore should be set before setGraph call");
                                    return null;
                                }
                                q7.q_2 providerHelper2 = new q7.q_2(store, viewModelFactory, extras);
                                na.f_2 viewModelClass2 = na.t_2.a(o1.m_2.class);
                                String className2 = viewModelClass2.b();
                                if (className2 == null) {
                                    c7.c_2.s("Local and anonymous classes can not be ViewModels");
                                    return null;
                                }
                                state.n = (o1.m_2) providerHelper2.r("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className2),
                                        viewModelClass2);
                            }
                            Context hostContext = navHost.Q();
                            g1.q0_2 fragmentManager = navHost.k();
                            // Both navigators are added before saved state and the graph are
                            // restored, so restored entries can find them.
                            navigatorProvider.a(new q1.d_2(hostContext, fragmentManager));
                            Context hostContext2 = navHost.Q();
                            g1.q0_2 fragmentManager2 = navHost.k();
                            int id8 = navHost.K;
                            // A fragment id of 0 or -1 falls back to the default container id for
                            // the fragment navigator.
                            int containerId = (id8 == 0 || id8 == -1) ? R.id.nav_host_fragment_container : id8;
                            navigatorProvider.a(new q1.h_2(hostContext2, fragmentManager2, containerId));
                            Bundle navState = ((s1_2) navHost.f0.q_3)
                                    .c("android-support-nav:fragment:navControllerState");
                            if (navState != null) {
                                navState.setClassLoader(context5.getClassLoader());
                                LinkedHashMap backStackStates = state.l;
                                Bundle navigatorState;
                                if (navState.containsKey("android-support-nav:controller:navigatorState")) {
                                    navigatorState = navState.getBundle("android-support-nav:controller:navigatorState");
                                    if (navigatorState == null) {
                                        y4.b_2.b("android-support-nav:controller:navigatorState");
                                        throw null;
                                    }
                                } else {
                                    navigatorState = null;
                                }
                                state.d = navigatorState;
                                // The back stack bundles are restored only when the key is
                                // present. Otherwise state.e is null rather than empty.
                                state.e = navState.containsKey("android-support-nav:controller:backStack")
                                        ? (Bundle[]) z1.b_2.c("android-support-nav:controller:backStack", navState).toArray(new Bundle[0])
                                        : null;
                                // The saved back stack states are cleared before restoring, so
                                // entries from an earlier state do not survive.
                                backStackStates.clear();
                                if (navState.containsKey("android-support-nav:controller:backStackDestIds")
                                        && navState.containsKey("android-support-nav:controller:backStackIds")) {
                                    int[] destIds = navState.getIntArray("android-support-nav:controller:backStackDestIds");
                                    if (destIds == null) {
                                        y4.b_2.b("android-support-nav:controller:backStackDestIds");
                                        throw null;
                                    }
                                    List backStackIds = navState.getStringArrayList("android-support-nav:controller:backStackIds");
                                    if (backStackIds == null) {
                                        y4.b_2.b("android-support-nav:controller:backStackIds");
                                        throw null;
                                    }
                                    int index = 0;
                                    for (int destId : destIds) {
                                        // destIds and backStackIds are read as parallel lists. An
                                        // empty string id is stored as null, and a shorter id list
                                        // throws IndexOutOfBoundsException.
                                        state.k.put(destId,
                                                !na.k_2.a(backStackIds.get(index), "") ? (String) backStackIds.get(index) : null);
                                        index++;
                                    }
                                }
                                if (navState.containsKey("android-support-nav:controller:backStackStates")) {
                                    ArrayList<String> stateIds = navState.getStringArrayList("android-support-nav:controller:backStackStates");
                                    if (stateIds == null) {
                                        y4.b_2.b("android-support-nav:controller:backStackStates");
                                        throw null;
                                    }
                                    for (String stateId : stateIds) {
                                        // State ids without their own bundle are skipped rather
                                        // than restored as empty queues.
                                        if (navState.containsKey("android-support-nav:controller:backStackStates:" + stateId)) {
                                            ArrayList entries = z1.b_2.c("android-support-nav:controller:backStackStates:" + stateId, navState);
                                            y9.g_2 queue = new y9.g_2(entries.size());
                                            for (Object entry : entries) {
                                                queue.addLast(new o1.j_2((Bundle) entry));
                                            }
                                            backStackStates.put(stateId, queue);
                                        }
                                    }
                                }
                                boolean deepLinkHandled = navState.getBoolean("android-support-nav:controller:deepLinkHandled", false);
                                // both defaults are read to tell a missing key from a stored false
                                Boolean handled;
                                if (!deepLinkHandled && navState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                                    handled = null;
                                } else {
                                    handled = deepLinkHandled;
                                }
                                // A missing deep-link flag counts as false.
                                factory.e = handled != null ? handled.booleanValue() : false;
                            }
                            ((s1_2) navHost.f0.q_3)
                                    .m("android-support-nav:fragment:navControllerState", new g1.f0_2(2, factory));
                            // A saved graph id from the state registry overrides navHost.m0 before
                            // the graph is chosen.
                            BaseBundle graphState = ((s1_2) navHost.f0.q_3).c("android-support-nav:fragment:graphId");
                            if (graphState != null) {
                                navHost.m0 = graphState.getInt("android-support-nav:fragment:graphId");
                            }
                            ((s1_2) navHost.f0.q_3)
                                    .m("android-support-nav:fragment:graphId", new g1.f0_2(3, navHost));
                            int savedId = navHost.m0;
                            x9.n_2 inflater = factory.h;
                            // A saved graph id takes precedence. Otherwise the graph id comes from
                            // the fragment arguments, and 0 there means no graph is set yet.
                            if (savedId != 0) {
                                state.s(((o1.y_2) inflater.getValue()).b(savedId), null);
                            } else {
                                Bundle arguments = navHost.t;
                                int graphId = arguments != null ? arguments.getInt("android-support-nav:fragment:graphId") : 0;
                                Bundle startDestinationArgs = arguments != null
                                        ? arguments.getBundle("android-support-nav:fragment:startDestinationArgs") : null;
                                if (graphId != 0) {
                                    state.s(((o1.y_2) inflater.getValue()).b(graphId), startDestinationArgs);
                                }
                            }
                            return factory;
                        }
                        c7.c_2.s("Local and anonymous classes can not be ViewModels");
                    } else {
                        c7.c_2.t("NavController cannot be created before the fragment is attached");
                    }
                    return null;
                }
                */
                case 17: {
                    Function0 function = (Function0) payload;
                    // Only SSLPeerUnverifiedException maps to an empty list. Every other exception from
                    // the supplier propagates.
                    try {
                        // the supplier may throw this without declaring it; this lets the catch compile
                        if (false) {
                            throw (SSLPeerUnverifiedException) null;
                        }
                        return (List) function.invoke();
                    } catch (SSLPeerUnverifiedException unused5) {
                        return CollectionsKt.emptyList();
                    }
                }
                case 18:
                    return (List) payload;
                /* Library-only case(s) merged in by R8; the real library does this itself. Not built.
                case 19: {
                    String fId = (String) payload;
                    return new o1.r_2(fId, null, null);
                }
                case 20:
                    return (o2.i) ((m2.s_2) payload).a.e.getValue();
                */
                case 21: {
                    // A fresh random id is produced on every call.
                    UUID uuid = UUID.randomUUID();
                    String uuidStr2 = uuid.toString();
                    return uuidStr2;
                }
                case 22:
                    return payload;
                case 23: {
                    TunVpnService service = (TunVpnService) payload;
                    String pkg = service.getString(R.string.app_name);
                    String notificationTitle1 = service.getString(R.string.format_notification_title_running, service.getString(R.string.app_name));
                    // Both notification titles use the same format and app name, so they are
                    // identical.
                    String notificationTitle2 = service.getString(R.string.format_notification_title_running, service.getString(R.string.app_name));
                    return new NotificationConfig(NotificationConfig.DEFAULT_CHANNEL_ID, pkg, "VPN connection service", notificationTitle1, notificationTitle2, android.R.drawable.ic_lock_lock, null, MainActivity.class);
                }
                case 24: {
                    GradientAccentButton gradientButton = (GradientAccentButton) payload;
                    GradientDrawable back = new GradientDrawable();
                    // Shape 0 is GradientDrawable.RECTANGLE, and the corner radius rounds it.
                    back.setShape(0);
                    back.setCornerRadius(gradientButton.cornerRadius);
                    // The content layer is transparent. The opaque mask (-1) keeps the ripple
                    // inside the same rounded bounds.
                    back.setColor(0);
                    GradientDrawable mask = new GradientDrawable();
                    mask.setShape(0);
                    mask.setCornerRadius(gradientButton.cornerRadius);
                    mask.setColor(-1);
                    int itemColor = gradientButton.getContext().getColor(R.color.colorWhite10);
                    ColorStateList cs = ColorStateList.valueOf(itemColor);
                    RippleDrawable rippleDrawable = new RippleDrawable(cs, back, mask);
                    // The button is the callback, so the ripple's invalidations redraw it.
                    rippleDrawable.setCallback(gradientButton);
                    return rippleDrawable;
                }
                /* Library-only case(s) merged in by R8; the real library does this itself. Not built.
                case 25: {
                    xb.q_2 http2 = (xb.q_2) payload;
                    try {
                        // An IOException on this write closes the connection with PROTOCOL_ERROR
                        // as both the local and the peer code, and unit is still returned.
                        http2.K.k(2, 0, false);
                    } catch (IOException e) {
                        xb.b_2 code = xb.b_2.PROTOCOL_ERROR;
                        http2.a(code, code, e);
                    }
                    return unit;
                }
                */
                case 26: {
                    Object[] arr = (Object[]) payload;
                    return ArrayIteratorKt.iterator(arr);
                }
                default: {
                    // Every o outside 0 to 26 lands here. The payload must then be a SavedStateRegistryOwner, whose
                    // lifecycle gets the observer.
                    SavedStateRegistryOwner savedStateEntry = (SavedStateRegistryOwner) payload;
                    Lifecycle lifecycle7 = savedStateEntry.getLifecycle();
                    Recreator observer = new Recreator(savedStateEntry);
                    lifecycle7.addObserver(observer);
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves a() unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions that the overridden method does not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is, while the compiler
        // treats it as unchecked.
        throw (T) thrown;
    }
}
