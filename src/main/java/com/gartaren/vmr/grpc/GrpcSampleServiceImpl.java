/*
 * Implements the sample gRPC service with two calls. The unary call echoes the request content in
 * upper case. The server-streaming call sends a fixed sequence of numbered replies and then
 * completes.
 */
package com.gartaren.vmr.grpc;

import com.gartaren.vmr.proto.Sample;
import com.gartaren.vmr.proto.SampleServiceGrpc;

import io.grpc.stub.StreamObserver;

import javax.inject.Singleton;

@Singleton
public class GrpcSampleServiceImpl extends SampleServiceGrpc.SampleServiceImplBase {

    @Override
    public void sampleCall(Sample.SampleRequest request, StreamObserver<Sample.SampleResponse> responseObserver) {
        var response = Sample.SampleResponse.newBuilder()
                .setContent(request.getContent().toUpperCase())
                .build();
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }


    @Override
    public void sampleStreamCall(Sample.SampleRequest request, StreamObserver<Sample.SampleResponse> responseObserver) {
        // Sends the content values "0" through "9", one message per iteration, and onCompleted
        // then closes the stream.
        for (int i = 0; i < 10; i++) {
            //trả về 10 kết quả cho 1 request này
            responseObserver.onNext(Sample.SampleResponse.newBuilder()
                    .setContent(String.valueOf(i)).build());
        }
        responseObserver.onCompleted();
    }
}
