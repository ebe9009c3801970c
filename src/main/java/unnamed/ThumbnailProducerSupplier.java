/*
 * Builds the pipeline sequence for local images when invoked. The sequence is a producer that
 * reads local data on the local-read executor, plus one EXIF thumbnail producer on the thumbnail
 * executor. Each invoke builds new producer instances, which share the owner's byte-buffer
 * factory.
 */
package unnamed;

import com.facebook.imagepipeline.producers.LocalExifThumbnailProducer;

import kotlin.jvm.functions.Function0;

public final class ThumbnailProducerSupplier
implements Function0 {
    public final PipelineSequences owner;

    public ThumbnailProducerSupplier(PipelineSequences pipelineSequences) {
        this.owner = pipelineSequences;
    }

    @Override
    public final Object invoke() {
        PipelineSequences pipelineSequences = this.owner;
        PipelineProducers producers = pipelineSequences.producers;
        return pipelineSequences.buildLocalSequence(
                new LocalDataProducer(producers.executors.localReadExecutor(), producers.byteBufferFactory, producers.localSource),
                new ThumbnailSource[]{new LocalExifThumbnailProducer(producers.executors.thumbnailExecutor(), producers.byteBufferFactory, producers.contentResolver)});
    }
}
