/*
 * Holds the data binding of one proxy row and redraws its two changing parts, the IP label and the
 * selection look. Both come from a ProxyItem and the owning adapter's currentIpId and selectedId.
 * The full bind and the payload binds both call these methods, so each one sets its views
 * completely on its own.
 */
package app.todaylist;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.Item24hProxyBinding;

import com.brarerex.android.client.R;
import com.brarerex.android.domain.model.ProxyItem;

import kotlin.jvm.internal.Intrinsics;

public final class ProxyViewHolder extends RecyclerView.ViewHolder
{
    public final ProxyAdapter proxyAdapter;
    public final Item24hProxyBinding binding;

    public ProxyViewHolder(ProxyAdapter adapter, Item24hProxyBinding binding)
    {
        super(binding.getRoot());
        proxyAdapter = adapter;
        this.binding = binding;
    }

    public final void bindCurrentIp(ProxyItem item)
    {
        item.getClass();
        CharSequence ip;
        // Only the row whose id equals currentIpId gets the colored current-IP label after its
        // address; every other row shows the plain IP.
        if(!Intrinsics.areEqual(item.getId(),proxyAdapter.currentIpId)) {
            ip = item.getIp();
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(item.getIp());
            ssb.append(" ");
            ssb.append(binding.getRoot().getContext().getString(R.string.label_current_ip), new ForegroundColorSpan(
                    binding.getRoot().getContext().getColor(R.color.colorCurrentIp)),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ip = ssb;
        }
        binding.ipText.setText(ip);
    }

    public final void bindSelection(ProxyItem item)
    {
        item.getClass();
        boolean selected = Intrinsics.areEqual(item.getId(),proxyAdapter.selectedId);
        binding.getRoot().setBackgroundResource(selected
                ? R.drawable.bg_white3_stroke_green_corners_12dp
                : R.drawable.bg_white3_stroke_white10_corners_12dp);
        int icon;
        // Being offline takes precedence for the checkbox: an offline row whose id matches
        // selectedId still gets the green background but the disabled checkbox.
        if(!item.isOnline()) {
            icon = R.drawable.ic_checkbox_disable;
        } else if(selected) {
            icon = R.drawable.bg_checkbox_selected;
        } else {
            icon = R.drawable.bg_checkbox;
        }
        binding.checkbox.setBackgroundResource(icon);
    }
}
