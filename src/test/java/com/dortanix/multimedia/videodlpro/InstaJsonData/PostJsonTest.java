package com.dortanix.multimedia.videodlpro.InstaJsonData;

import static org.junit.Assert.assertEquals;

import com.google.gson.GsonBuilder;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that turn a pasted link and the post JSON into the list of files to download. */
@RunWith(RobolectricTestRunner.class)
public class PostJsonTest {

    private static <T> T parse(String json, Class<T> type) {
        return new GsonBuilder().create().fromJson(json, type);
    }

    @Test
    public void linkKindsAndExtensions() {
        assertEquals("post", new MediaType("https://www.instagram.com/reel/C1/?igsh=x").isValidLink());
        assertEquals("post", new MediaType("https://instagram.com/tv/C1/").isValidLink());
        assertEquals("highlight", new MediaType("https://www.instagram.com/stories/highlights/17/").isValidLink());
        assertEquals("story", new MediaType("https://www.instagram.com/stories/alice/31/").isValidLink());
        assertEquals("notValid", new MediaType("https://instagram.com.example.org/p/C1/").isValidLink());
        assertEquals("notValid", new MediaType("https://www.instagram.com/alice/").isValidLink());
        assertEquals("mp4", MediaType.getExtentionOfUrl("https://cdn.example/v/a.b/clip.MP4?x=1.jpg"));
        assertEquals("", MediaType.getExtentionOfUrl("https://cdn.example/v/clip"));
    }

    @Test
    public void singlePublicPostGivesItsVideoElseItsPicture() {
        PublicFinalUrlList video = new PublicFinalUrlList(parse("{\"graphql\":{\"shortcode_media\":{\"display_url\":\"https://h/a.jpg\","
                + "\"video_url\":\"https://h/a.mp4\",\"owner\":{\"username\":\"u\"},\"edge_media_to_caption\":{\"edges\":[]}}}}", FinalJsonGet.class));
        assertEquals(Arrays.asList("https://h/a.mp4"), video.getUrlList());
        assertEquals("", video.getCaption());
        PublicFinalUrlList picture = new PublicFinalUrlList(parse("{\"graphql\":{\"shortcode_media\":{\"display_url\":\"https://h/b.jpg\","
                + "\"owner\":{\"username\":\"u\"},\"edge_media_to_caption\":{\"edges\":[{\"node\":{\"text\":\"Hi #sea-side #sun!\"}}]}}}}", FinalJsonGet.class));
        assertEquals(Arrays.asList("https://h/b.jpg"), picture.getUrlList());
        assertEquals("#sea #sun ", picture.getHastag());
    }

    @Test
    public void privateCarouselGivesOneFilePerEntry() {
        StoryUrlList list = new StoryUrlList(parse("{\"items\":[{\"user\":{\"username\":\"bob\"},\"caption\":null,\"carousel_media\":["
                + "{\"video_versions\":[{\"url\":\"https://h/c1.mp4\"}],\"image_versions2\":{\"candidates\":[{\"url\":\"https://h/c1.jpg\"}]}},"
                + "{\"image_versions2\":{\"candidates\":[{\"url\":\"https://h/c2.jpg\"},{\"url\":\"https://h/c2s.jpg\"}]}}]}]}", FinalJsonPrivate.class));
        assertEquals(Arrays.asList("https://h/c1.mp4", "https://h/c2.jpg"), list.getUrlList());
        assertEquals("bob", list.getUsername());
        assertEquals("", list.getCaption());
    }
}
