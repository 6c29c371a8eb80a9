/*
 * Checks that the generated R and BuildConfig constants agree with the resource and manifest files
 * on disk. Paths are relative, so the tests must run from the module root.
 */
package com.bravatra.ColorRush;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.w3c.dom.Element;

public class BuildTest {
    @Test
    public void everyIdInRNamesAResource() throws Exception {
        for (Class<?> kind : R.class.getDeclaredClasses()) {
            String type = kind.getSimpleName();
            for (Field field : kind.getFields()) {
                String name = field.getName();
                // Drawable and mipmap ids must each have a PNG file. Every other kind must appear
                // as a name attribute in values/<type>s.xml, so a string id is looked up in
                // strings.xml.
                if (type.equals("drawable") || type.equals("mipmap")) {
                    assertTrue(name, new File("src/main/res/" + type + "/" + name + ".png").isFile());
                } else {
                    String xml = Files.readString(Path.of("src/main/res/values/" + type + "s.xml"));
                    // Dots become underscores, so a resource named a.b matches field a_b.
                    assertTrue(name, xml.replace('.', '_').contains("name=\"" + name + "\""));
                }
            }
        }
    }

    @Test
    public void manifestDeclaresTheBuild() throws Exception {
        Element manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getDocumentElement();
        assertEquals(BuildConfig.APPLICATION_ID, manifest.getAttribute("package"));
        // The version code is compared as text against the attribute string.
        assertEquals(String.valueOf(BuildConfig.VERSION_CODE), manifest.getAttribute("android:versionCode"));
        assertEquals(BuildConfig.VERSION_NAME, manifest.getAttribute("android:versionName"));
    }
}
