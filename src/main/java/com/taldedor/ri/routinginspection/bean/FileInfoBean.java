/*
 * Wraps a single file record: data holds a FileDetail whose identifier, name, sequence number,
 * digest and path are all kept as Strings. FileDetail is an inner class, so an instance needs an
 * enclosing FileInfoBean.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

public class FileInfoBean extends BaseBean {

    private FileDetail data;

    public FileDetail getData() {
        return data;
    }

    public void setData(FileDetail data) {
        this.data = data;
    }

    public class FileDetail {
        /**
         * FileID : e3647613-9072-4ab4-ac86-f45a42ea8f0d
         * FileName : 首页新地图.ui
         * FileMD5 : 719beade15638b7e49ad2c04e51504c4
         */

        private String FileID;
        private String FileName;

        public String getSeqNum() {
            return SeqNum;
        }

        public void setSeqNum(String seqNum) {
            SeqNum = seqNum;
        }

        /**
         * SeqNum is a String here, unlike the int SeqNum of FireSourceTypeInfo, so numeric
         * ordering needs parsing first.
         */
        private String SeqNum;
        /**
         * The digest is stored as given; nothing here computes it or checks it against a file.
         */
        private String FileMD5;
        private String FilePath;

        public String getFileID() {
            return FileID;
        }

        public void setFileID(String fileID) {
            FileID = fileID;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String fileName) {
            FileName = fileName;
        }

        public String getFileMD5() {
            return FileMD5;
        }

        public void setFileMD5(String fileMD5) {
            FileMD5 = fileMD5;
        }

        public String getFilePath() {
            return FilePath;
        }

        public void setFilePath(String filePath) {
            FilePath = filePath;
        }
    }
}
