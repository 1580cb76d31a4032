/*
 * Robolectric tests that open DetailsActivity with a String id extra and check the article fields
 * the test server returns, or the toast shown when there is no usable article.
 */
package com.example.smallfatcat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.smallfatcat.zx.activity.DetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DetailsActivityTest extends ServerTest {

    private DetailsActivity open(String id) {
        Intent intent = new Intent().putExtra("id", id);
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheArticle() throws Exception {
        DetailsActivity activity = open("201");
        TextView title = activity.findViewById(R.id.mes_dea_title);
        // The article arrives asynchronously; a filled title is taken as the sign that all fields
        // are set.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("高血压患者的用药原则", title.getText().toString());
        assertEquals("临床杂志", ((TextView) activity.findViewById(R.id.mes_dea_address)).getText().toString());
        assertEquals("2021-02-20 14:00:00", ((TextView) activity.findViewById(R.id.mes_dea_time)).getText().toString());
        WebView body = activity.findViewById(R.id.mes_dea_message);
        // The content reaches the WebView unchanged, as the data of loadDataWithBaseURL.
        assertEquals("<p>从小剂量开始，优先选择长效制剂。</p>", shadowOf(body).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void articleWithoutAbstractOrUnknownToasts() throws Exception {
        open("103");
        waitFor(() -> "没有文章信息".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so the second wait cannot end on the first article's toast.
        ShadowToast.reset();
        open("999");
        waitFor(() -> "没有文章信息".equals(ShadowToast.getTextOfLatestToast()));
    }
}
