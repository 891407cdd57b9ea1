/*
 * Timer-driven worker that works through the file sync queue against remote systems over HTTP.
 * Each timeout first handles pending SEND items by uploading local files, then pending READ items
 * by downloading files and storing them locally. Each item gets start and end stamps saved around
 * its transfer. The remote system comes from the item itself or from the settings row. When the
 * session has expired, the transfer is retried once after the cached session is dropped.
 */
package com.alsalor.respositoriosync.cont;

import com.alsalor.core.CoreGlobal;
import com.alsalor.core.extras.Ex;
import com.alsalor.repositoriosync.entities.FileItemQueue;
import com.alsalor.repositoriosync.entities.FileSyncOperation;
import com.alsalor.sync.ExceptionSync;
import com.alsalor.sync.RequestMethods;
import com.alsalor.sync.SyncClientSessionManagment;
import com.alsalor.sync.SyncStatics;
import com.alsalor.sync.cont.SyncSettingCont;
import com.alsalor.sync.entities.SyncSistem;
import com.marandu.repositorio.cont.FileCont;
import com.marandu.timers.cont.GenericScheduler;
import com.marandu.timers.entities.ScheduleEntity;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.sun.jersey.core.header.FormDataContentDisposition;
import com.sun.jersey.multipart.FormDataMultiPart;
import com.sun.jersey.multipart.MultiPart;
import com.sun.jersey.multipart.file.FileDataBodyPart;
import com.sun.jersey.multipart.impl.MultiPartWriter;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Objects;
import java.util.zip.GZIPInputStream;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.ejb.Timer;
import javax.ws.rs.core.MediaType;

import org.jcodec.api.JCodecException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Stateless
@LocalBean
public class SyncFileAuto extends GenericScheduler {

    public static final Logger logger = LoggerFactory.getLogger(SyncFileAuto.class.getName());

    /**
     * Schedule name that InitRepositorioSync checks, so the default schedule is stored only once.
     */
    public static final String SYNC_FILE_TIMER_NAME = "SYNC_FILE";

    public SyncFileAuto() {

    }


    /**
     * Default schedule for this class: every field is '*' except second, which is '30', so it
     * reads as second 30 of every minute.
     */
    public static ScheduleEntity genDefaultScheduleEntity() {
        ScheduleEntity scheduleEntity = new ScheduleEntity();
        scheduleEntity.setAutostart(true);
        scheduleEntity.setClassName(SyncFileAuto.class.getName());
        scheduleEntity.setDayOfMonth("*");
        scheduleEntity.setDayOfWeek("*");
        scheduleEntity.setHour("*");
        scheduleEntity.setMinute("*");
        scheduleEntity.setMonth("*");
        scheduleEntity.setName(SYNC_FILE_TIMER_NAME);
        scheduleEntity.setPersistent(false);
        scheduleEntity.setSecond("30");
        scheduleEntity.setYear("*");
        return scheduleEntity;
    }

    @Override
    public void timeOut(Timer timer) throws Exception {
        // Items are fetched one at a time, running the pending lookup again after each one instead
        // of walking a fixed list.
        FileItemQueueCont fileItemQueueCont = (FileItemQueueCont)CoreGlobal.injectEJB(FileItemQueueCont.class);
        FileItemQueue pendiente = fileItemQueueCont.findNextPendiente(FileSyncOperation.SEND);
        // The loop stops when the lookup returns null or when work returns false because no target
        // system is set; an exception from work ends the whole timeout and skips the READ pass
        // too.
        while(pendiente!=null){
            boolean continuar = work(pendiente);
            if(!continuar){
                break;
            }
            pendiente = fileItemQueueCont.findNextPendiente(FileSyncOperation.SEND);
        }
        // READ items are handled only after the SEND pass has finished or stopped.
        pendiente = fileItemQueueCont.findNextPendiente(FileSyncOperation.READ);
        while(pendiente!=null){
            boolean continuar = work(pendiente);
            if(!continuar){
                break;
            }
            pendiente = fileItemQueueCont.findNextPendiente(FileSyncOperation.READ);
        }
    }
    
    /**
     * Returns false only when no system can be resolved, which halts the pass for that operation;
     * transfer failures propagate as exceptions.
     */
    private boolean work(FileItemQueue pendiente) throws IOException, Ex, JCodecException, Exception{
        FileItemQueueCont fileItemQueueCont = (FileItemQueueCont)CoreGlobal.injectEJB(FileItemQueueCont.class);
        SyncFileSettingCont syncFileSettingCont = (SyncFileSettingCont)CoreGlobal.injectEJB(SyncFileSettingCont.class);
        FileCont fileCont = (FileCont)CoreGlobal.injectEJB(FileCont.class);        
        if(pendiente.getOperation() == FileSyncOperation.READ){
            SyncSistem sistem;
            // The item's own system takes precedence over the default in the settings row.
            if(pendiente.getSistem() != null){
                sistem = pendiente.getSistem();
            }else{
                sistem = syncFileSettingCont.get().getFileRead();
            }
            if(sistem == null){
                logger.info("No se especifico el sistema de donde se leen los files");
                return false;
            }
            // The download happens before startAt is stamped, so a failed download leaves the item
            // with no start time.
            byte[] file = readFile(sistem, pendiente.getFileId(), true);
            pendiente.setStartAt(new Date());
            fileItemQueueCont.update(pendiente);
            // createOrReplace stores the downloaded bytes under the item's file id.
            fileCont.createOrReplace(file, pendiente.getFileId());
            pendiente.setEndAt(new Date());
            fileItemQueueCont.update(pendiente);
        }else{
            SyncSistem sistem;
            if(pendiente.getSistem() != null){
                sistem = pendiente.getSistem();
            }else{
                sistem = syncFileSettingCont.get().getFileSend();
            }
            if(sistem == null){
                logger.info("No se especifico el sistema de donde se leen los files");
                return false;
            }
            // Here startAt is saved before the upload, so a failed upload leaves a start time with
            // no end time.
            pendiente.setStartAt(new Date());
            fileItemQueueCont.update(pendiente);
            File file = fileCont.find(pendiente.getFileId());
            sendFile(sistem, pendiente.getFileId(), file, true);
            pendiente.setEndAt(new Date());
            fileItemQueueCont.update(pendiente);
        }                
        return true;
    }

    /**
     * Fetches a file's bytes with a GET to backEnd plus 'file', passing the file id as the id
     * query parameter and accepting octet-stream. The URL is plain concatenation with no separator
     * added. reintentar allows one retry after an authentication failure.
     */
    private byte[] readFile(SyncSistem sistem, Long fileId, boolean reintentar) throws IOException, Ex, Exception {
        try {
            SyncSettingCont syncSettingCont = (SyncSettingCont) CoreGlobal.injectEJB(SyncSettingCont.class);
            String url = sistem.getBackEnd() + "file";
            Client client = Client.create();
            WebResource.Builder webResourceBuilder = client.resource(url).queryParam("id", fileId.toString()).accept(MediaType.APPLICATION_OCTET_STREAM);
            SyncClientSessionManagment.setting(webResourceBuilder, syncSettingCont.get().getLocal(), sistem);
            ClientResponse response = SyncStatics.callResource(webResourceBuilder, RequestMethods.GET);
            // Only status 200 counts as success here, unlike sendFile, which accepts any status
            // below 300.
            if (response.getStatus() != 200) {
                throw new Ex("No se pudo leer el archivo " + fileId + ": " + response.getStatus());
            } else {
                // El contenido llega comprimido con gzip
                GZIPInputStream gzipInputStream = new GZIPInputStream(response.getEntityInputStream());
                // Swapping in the gzip stream makes getEntity return the decompressed bytes.
                response.setEntityInputStream(gzipInputStream);
                return response.getEntity(byte[].class);
            }

        } catch (ExceptionSync e) {
            // With a NOT_AUTENTICATED code and a retry still allowed, the cached session for the
            // system is dropped and the call repeats once with retries off, so a second failure is
            // rethrown.
            if (reintentar && Objects.equals(e.getCode(), ExceptionSync.NOT_AUTENTICATED)) {
                SyncClientSessionManagment.removeSession(sistem);
                return readFile(sistem, fileId, false);
            } else {
                throw e;
            }

        }

    }

    /**
     * Uploads a local file as multipart form data: a 'filename' text field plus a 'file' part,
     * POSTed to backEnd plus 'file' with the id as a query parameter.
     */
    private void sendFile(SyncSistem sistem, Long fileId, File file, boolean reintentar) throws IOException, Ex, Exception {
        try {
            SyncSettingCont syncSettingCont = (SyncSettingCont) CoreGlobal.injectEJB(SyncSettingCont.class);            
            String url = sistem.getBackEnd() + "file";
            ClientConfig cc = new DefaultClientConfig();
            // Registering MultiPartWriter lets this client serialize the MultiPart body.
            cc.getClasses().add(MultiPartWriter.class);
            Client client = Client.create(cc);
            FileDataBodyPart fileDataBodyPart = new FileDataBodyPart("file", file, MediaType.APPLICATION_OCTET_STREAM_TYPE);
            fileDataBodyPart.setContentDisposition(FormDataContentDisposition.name("file").fileName(file.getName()).build());
            final MultiPart multiPart = new FormDataMultiPart()
                .field("filename", file.getName(), MediaType.TEXT_PLAIN_TYPE)
                .bodyPart(fileDataBodyPart);
            multiPart.setMediaType(MediaType.MULTIPART_FORM_DATA_TYPE);            
            WebResource.Builder webResourceBuilder = client.resource(url).queryParam("id", fileId.toString()).type("multipart/form-data");            
            SyncClientSessionManagment.setting(webResourceBuilder, syncSettingCont.get().getLocal(), sistem);
            ClientResponse response = SyncStatics.callResource(webResourceBuilder, RequestMethods.POST, multiPart);
            // Any status below 300 is accepted; 300 and above raise an error.
            if (response.getStatus() >= 300) {
                throw new Ex("No se pudo enviar el archivo " + fileId + ": " + response.getStatus());
            }
        } catch (ExceptionSync e) {
            // Gives the same single retry as readFile after the cached session is cleared.
            if (reintentar && Objects.equals(e.getCode(), ExceptionSync.NOT_AUTENTICATED)) {
                SyncClientSessionManagment.removeSession(sistem);
                sendFile(sistem, fileId, file, false);
            } else {
                throw e;
            }

        }
    }

}
