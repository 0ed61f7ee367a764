/*
 * Stand-in for the YouTube stream extractor library, which no registry serves; the YouTube servers
 * are not here either. It asks the replacement YouTube server of this machine (the root address in
 * the manifest meta-data com.drasanix.india.YOUTUBE_ROOT_URL) for the stream files of a video id:
 * GET <root>youtube/streams?v=<id> answers {"<itag>": "<address>", ...}.
 */
package at.huber.youtubeExtractor;

public class VideoMeta {

    private final String videoId;

    /**
     * Only the id is kept; the library's VideoMeta also carries title and author.
     */
    VideoMeta(String videoId) {
        this.videoId = videoId;
    }
}
