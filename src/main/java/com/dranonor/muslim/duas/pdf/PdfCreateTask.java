package com.dranonor.muslim.duas.pdf;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import androidx.appcompat.widget.LinearLayoutCompat;

import c.d.a.e.e;
import c.d.b.f.h;
import c.d.b.j.f;
import c.d.b.k.d_2;
import c.d.b.m.r;
import c.d.b.m.r0;
import c.d.b.m.s;
import c.d.c.g.j;
import c.d.c.g.k;
import c.d.c.g.l;
import c.d.c.g.n;
import c.d.c.m.z;

import com.dranonor.muslim.duas.entity.SupplicationObject;
import com.dranonor.muslim.duas.helper.DuaUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns a captured view and the dua's texts into a PDF off the UI thread, then reports the result
 * through PdfCreateCallback. It keeps the Context and container view until it finishes, which is
 * why the lint check is suppressed.
 */
@SuppressLint("StaticFieldLeak")
public class PdfCreateTask extends AsyncTask<Void, Void, Void> {

    private final Context context;
    private final SupplicationObject dua;
    private final LinearLayoutCompat container;

    private final int duaType;
    private final PdfCreateCallback listener;
    private ProgressDialog progressDialog;
    private boolean failed = false;
    private File imageFile;
    private String pdfPath;


    /**
     * indexDuaAfterSalat only chooses the file-name prefix; the mapping is in doInBackground.
     */
    public PdfCreateTask(Context context, SupplicationObject dua, LinearLayoutCompat container, int indexDuaAfterSalat, PdfCreateCallback listener) {
        this.context = context;
        this.dua = dua;
        this.container = container;
        this.duaType = indexDuaAfterSalat;
        this.listener = listener;
    }

    /**
     * The suppression covers the "%03d" id format, which uses the default locale.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // A null capture skips all file work and reports failure.
            Bitmap bitmap = DuaUtils.captureViewBitmap(context, this.container);
            if (bitmap != null) {
                if (imageFile != null && imageFile.isFile() && imageFile.exists())
                    Log.d("TAG", imageFile.delete() + "");

                String dir = DuaUtils.getExternalAppDirectory();

                imageFile = new File(dir, "IMAGE_" + System.currentTimeMillis() + ".png");
                if (imageFile.isFile() && imageFile.exists()) Log.d("TAG", imageFile.delete() + "");

                FileOutputStream fos = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                // The stream is closed before the path is passed on, so the PNG is fully on disk
                // by the time it is read.
                fos.close();

                String imagePath = imageFile.getAbsolutePath();

                // Values 1 to 8 each get their own prefix. Any other value, including 0 or a
                // negative one, falls through to "wealth_dua_".
                String prefix = duaType == 1 ? "dua_after_salat_" : duaType == 2 ? "morning_dua_" : duaType == 3 ? "evening_dua_" : duaType == 4 ? "forgiveness_dua_" : duaType == 5 ? "help_dua_" : duaType == 6 ? "mercy_dua_" : duaType == 7 ? "protection_dua_" : duaType == 8 ? "taqwa_dua_" : "wealth_dua_";
                // Ids are zero-padded to three digits, so id 7 with type 2 gives
                // "morning_dua_007.pdf". Ids of 1000 and up keep all their digits.
                pdfPath = DuaUtils.getExternalAppDirectory() + prefix + String.format("%03d", dua.getDuaID()) + ".pdf";

                // Exporting the same dua again produces the same name, so the earlier file is
                // replaced.
                if (new File(pdfPath).exists()) Log.d("TAG", new File(pdfPath).delete() + "");
                FileOutputStream fosPdf = new FileOutputStream(pdfPath);
                r0 pdfWriter = new r0(fosPdf);
                r document = new r(pdfWriter);

                s documentInfo = document.Z();
                documentInfo.j("Muslim Duas - Supplications");
                documentInfo.f("Example Studio");
                documentInfo.i(dua.getDuaTitle());
                documentInfo.h("Duas, Prayers, Supplications");
                documentInfo.g("Example Studio");

                c.d.c.a_2 pdfWriterDocument = new c.d.c.a_2(document, d_2.o0, true);
                f font = DuaUtils.getEnglishFont();
                h primaryColor = new h(DuaUtils.getEnglishRed(), DuaUtils.getEnglishGreen(), DuaUtils.getEnglishBlue());
                h secondaryColor = new h(DuaUtils.getDefaultRed(), DuaUtils.getDefaultGreen(), DuaUtils.getDefaultBlue());
                h darkColor = new h(0, 0, 0);

                k line = new k(new c.d.b.m.c1.e.a_2());
                line.Y(new h(0, 0, 68));

                n prayer = new n(dua.getDuaTitle());
                prayer.U(font);
                prayer.X(30.0F);
                prayer.V(darkColor);

                l paragraph = new l(prayer);
                paragraph.Z(z.CENTER);
                pdfWriterDocument.f0(paragraph);

                e image = c.d.a.e.f.a(imagePath);
                j itemImage = new j(image);
                pdfWriterDocument.b0(itemImage);
                pdfWriterDocument.f0(new l(""));
                pdfWriterDocument.f0(line);
                pdfWriterDocument.f0(new l(""));

                // Every section follows one pattern: a heading at 30.0F in black, a body at 20.0F,
                // then an empty paragraph, the shared line object and another empty paragraph.
                prayer = new n("Transliteration");
                prayer.U(font);
                prayer.X(30.0F);
                prayer.V(darkColor);
                pdfWriterDocument.f0(new l(prayer));

                prayer = new n(dua.getDuaTransliteration());
                prayer.U(font);
                prayer.X(20.0F);
                prayer.V(secondaryColor);
                pdfWriterDocument.f0(new l(prayer));
                pdfWriterDocument.f0(new l(""));
                pdfWriterDocument.f0(line);
                pdfWriterDocument.f0(new l(""));

                prayer = new n("Translation");
                prayer.U(font);
                prayer.X(30.0F);
                prayer.V(darkColor);
                pdfWriterDocument.f0(new l(prayer));

                prayer = new n(dua.getDuaTranslation());
                prayer.U(font);
                prayer.X(20.0F);
                prayer.V(primaryColor);
                pdfWriterDocument.f0(new l(prayer));
                pdfWriterDocument.f0(new l(""));
                pdfWriterDocument.f0(line);
                pdfWriterDocument.f0(new l(""));

                prayer = new n("Reference");
                prayer.U(font);
                prayer.X(30.0F);
                prayer.V(darkColor);
                pdfWriterDocument.f0(new l(prayer));

                prayer = new n(dua.getDuaReference());
                prayer.U(font);
                prayer.X(20.0F);
                prayer.V(primaryColor);
                pdfWriterDocument.f0(new l(prayer));
                pdfWriterDocument.f0(new l(""));
                pdfWriterDocument.f0(line);
                pdfWriterDocument.f0(new l(""));

                // The Benefits section and its separator are left out when the text is empty.
                if (dua.getDuaBenefitVirtues().length() > 0) {

                    prayer = new n("Benefits");
                    prayer.U(font);
                    prayer.X(30.0F);
                    prayer.V(darkColor);
                    pdfWriterDocument.f0(new l(prayer));

                    prayer = new n(dua.getDuaBenefitVirtues());
                    prayer.U(font);
                    prayer.X(20.0F);
                    prayer.V(primaryColor);
                    pdfWriterDocument.f0(new l(prayer));
                    pdfWriterDocument.f0(new l(""));
                    pdfWriterDocument.f0(line);
                    pdfWriterDocument.f0(new l(""));
                }

                pdfWriterDocument.f0(new l(""));
                pdfWriterDocument.f0(new l(""));

                // Unlike the sections above, the footer is not given the English font.
                prayer = new n("Muslim Duas - Supplications application for android devices.\n\nDownload this free application\nhttps://play.google.com/store/apps/details?id=com.dranonor.muslim.duas");
                prayer.X(14.0F);
                prayer.V(darkColor);
                pdfWriterDocument.f0(new l(prayer));

                // Closed in the reverse order of creation, so each object finishes before the one
                // it was built on.
                pdfWriterDocument.close();
                document.close();
                pdfWriter.close();
                this.failed = false;
            } else {
                this.failed = true;
            }
        } catch (IOException | ActivityNotFoundException ex) {
            this.failed = true;
            Log.e("ERROR", "createPdf: Error " + ex.getLocalizedMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (this.progressDialog != null && this.progressDialog.isShowing())
            this.progressDialog.cancel();
        // The temporary PNG is deleted whether or not the PDF was written.
        if (this.imageFile != null && imageFile.isFile() && imageFile.exists())
            Log.d("TAG", imageFile.delete() + "");
        // pdfPath stays null when creation fails, so the file argument is null exactly when the
        // first argument is false.
        this.listener.onPdfCreated(!this.failed, this.failed ? null : new File(this.pdfPath));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog cannot be cancelled, so it stays up until onPostExecute closes it.
        this.progressDialog = new ProgressDialog(this.context);
        this.progressDialog.setMessage("Creating pdf file. Please wait...");
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    public interface PdfCreateCallback {
        void onPdfCreated(boolean isPdfCreated, File file);
    }
}
