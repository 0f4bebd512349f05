/*
 * Builds palette-indexed PNG images in memory from raw pixel bytes and reads packed resource
 * files. pngcreate fills the data array chunk by chunk through writeInt and calc_crc, which uses
 * the CRC table built in the constructor. It copies pixels uncompressed into a zlib stream in one
 * of six flip or rotation orders, then Image.createImage decodes the buffer. readFile and readPal
 * pull byte ranges from resources, and loadTilesFromBin turns a count-prefixed pack of tiles into
 * images through pngcreate. data, dataptr and crcfrom are shared instance state, so one Packs must
 * finish one image before starting another.
 */
package sk.minotra.magicheroes;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

/**
 * Data Unpacker
 */
class Packs {

        
    
//----------------------------------------------    
    int crcfrom;
    /**
     * Output buffer for the image being built, reallocated at pngsize by every pngcreate call.
     */
    byte data[];
    int dataptr;
    int pngsize;

    /**
     * Copied to the start of every image; pngcreate then overwrites the width and height bytes.
     */
    byte PNG_header[] = new byte[29];
    /**
     * The constructor fills indices 4 to 11; indices 0 to 3 stay zero.
     */
    byte PNG_End[] = new byte[12];
    int crc_table[] = new int[256];
//----------------------------------------------
    
    public Packs() {

        PNG_header[0] =  (byte)137 ; PNG_header[1] =  (byte)80 ; PNG_header[2] =  (byte)78 ; PNG_header[3] =  (byte)71 ; PNG_header[4] =  (byte)13 ; PNG_header[5] =  (byte)10 ; PNG_header[6] =  (byte)26 ; PNG_header[7] =  (byte)10 ; PNG_header[8] =  (byte)0 ; PNG_header[9] =  (byte)0 ; PNG_header[10] =  (byte)0 ; PNG_header[11] =  (byte)13 ;
        PNG_header[12] = (byte)73 ; PNG_header[13] = (byte)72 ; PNG_header[14] = (byte)68 ; PNG_header[15] = (byte)82 ; PNG_header[16] = (byte)0 ; PNG_header[17] = (byte)0 ;
        PNG_header[18] = (byte)0 ; PNG_header[19] = (byte)0 ; PNG_header[20] = (byte)0 ; PNG_header[21] = (byte)0 ;
        PNG_header[22] = (byte)0 ; PNG_header[23] = (byte)0 ; PNG_header[24] = (byte)8 ; PNG_header[25] = (byte)3 ; PNG_header[26] = (byte)0 ; PNG_header[27] = (byte)0 ; PNG_header[28] = (byte)0 ;
        
        PNG_End[4] = (byte)73; PNG_End[5] = (byte)69; PNG_End[6] = (byte)78; PNG_End[7] = (byte)68;
        PNG_End[8] = (byte)174; PNG_End[9] = (byte)66; PNG_End[10] = (byte)96; PNG_End[11] = (byte)130;

        //Load CRC array
        for (int n = 0; n < 256; n++) {
            // Each entry is the CRC of byte value n after eight shift steps with the reflected
            // polynomial, so calc_crc can fold in a whole byte with one lookup.
            int c = n;
            for (int k = 8; --k >= 0;) {
                if ((c & 1) != 0) {
                    c = 0xedb88320 ^ (c >>> 1);
                } else {
                    c = c >>> 1;
                }
            }
            crc_table[n] = c;
        }

    }
//----------------------------------------------

    public final Image pngcreate(int iwidth,int iheight,int ipatt,byte idata[],byte ipal[],int tstart,int tend, int offset, int palOffset) {
        //This is all the data required to create (and rotate) a PNG image
        //iwidth = Inital width
        //iheight = Inital Height
        //ipatt = The number of colors in there palette
        //idata = Image data
        //ipal = Palette Data
        //tstart = Index of the transparent palette entry, -1 for none
        //tend = Flip/rotation mode
        //offset = array Offset.
        //palOffset = Palette array offset.

        int dstart;
       
        //Rotate, if more than 3 than width/height have to be reversed.

        if (tend>3) {
            // Modes 4 and 5 turn the image a quarter turn, so the output width is the source
            // height and the reverse; the case loops below index idata with these swapped values.
            int t = iwidth; iwidth = iheight; iheight = t;
        }


       // The size is exact: 29 header bytes, each row plus one filter byte, three bytes per
       // palette entry, and 51 bytes of fixed framing (header CRC, palette length, type and CRC,
       // image length and type, seven zlib bytes, Adler-32, CRC and the 12 ending bytes). Example:
       // 4x3 with 30 colours gives 15+90+80 = 185 bytes.
       pngsize = ((iwidth+1) * iheight) + (ipatt*3) + 29 + 51;
       // A transparency chunk adds its length and type, tstart+1 alpha bytes and a CRC, which is
       // tstart+13; tstart 2 makes the 4x3 example 200 bytes.
       if (tstart>-1) pngsize+= tstart +13;
       this.data = new byte[pngsize];

        int i;
        // Only the low byte of width and height is patched into the copied header afterwards, so
        // both must be below 256 for the header to be right.
        for(i=0;i<PNG_header.length;i++)
            this.data[i] = PNG_header[i];

        //Adds a width and a height (overwriting existing W&H)
        this.data[16+3] = (byte)iwidth; this.data[20+3] = (byte)iheight;

        // dataptr marks the next byte to write, and writeInt and every copy advance it. The first
        // CRC covers the 17 bytes from index 12, the chunk type and its 13 data bytes, so it must
        // come after width and height are patched.
        dataptr = 29;
        writeInt( calc_crc(this.data,12,17)); // CRC
        // crcfrom is set after the length because a chunk CRC covers the type and data but not the
        // length.
        writeInt( ipatt*3); // Size for palette
        crcfrom = dataptr;
        this.writeInt(1347179589); // PLTE
        //Write pallete
        for(i=0;i<ipatt*3; i++)
        {
            // Palette bytes start palOffset entries into ipal, three bytes per entry, so ipal
            // needs (palOffset+ipatt)*3 bytes.
            this.data[dataptr++] = ipal[(palOffset*3)+i];
        }

        writeInt (calc_crc(this.data, crcfrom, dataptr-crcfrom)); // CRC

        //Transparent

        if (tstart>-1) {
            // Alpha 255 for entries 0 to tstart-1 and 0 for entry tstart make only that entry
            // transparent; later entries get no alpha byte, which PNG treats as opaque.
            writeInt (tstart+1); //Size for transparency
            crcfrom = dataptr;
            writeInt (1951551059); //tRNS

            for (i=0;i<tstart;i++)
            this.data[dataptr++] = -1;

            this.data[dataptr++] = 0;

            writeInt(calc_crc(this.data,crcfrom,dataptr-crcfrom)); // CRC
        }


        //Image Header

        int compsize = (iwidth+1)*iheight;
        // The length is the raw rows plus the 7-byte zlib prefix written below and the 4-byte
        // Adler-32, hence +6+5.
        writeInt(compsize+6+5); // size in bytes
        crcfrom = dataptr;
        this.writeInt(1229209940); // IDAT

        //Write zlib header
        this.data[dataptr++]= 120;
        this.data[dataptr++]= (byte)218;
        this.data[dataptr++]= 1;
        // Rows are stored uncompressed. The block length goes low byte first, then the next two
        // lines store the bitwise complement of those bytes, read back from two positions earlier;
        // this caps compsize at 65535.
        this.data[dataptr++]= (byte)(compsize &0xFF);
        this.data[dataptr++]= (byte)((compsize >>>8)&0xFF);
        this.data[dataptr]= (byte)~this.data[dataptr-2]; dataptr++;
        this.data[dataptr]= (byte)~this.data[dataptr-2]; dataptr++;

        // Marks where the raw rows begin, for the checksum after the switch.
        dstart = dataptr;

        //Write Image Data
        int y,x;
        // Each output row starts with filter byte 0, so the decoder takes its pixels unchanged.
        switch (tend) {
            case 0: //Standard Order
                // Source bytes are read in order from offset; the counting-down loops only count
                // rows and columns.
                i = offset;
                for (y=iheight-1; y>=0; y--) {
                    this.data[dataptr++] = 0;
                    for (x=iwidth-1; x>=0; x--) {
                        this.data[dataptr++] = idata[i++];
                    }
                }
                break;
            case 1: //Mirror horizontally
                for (y=0; y<iheight; y++) {
                    // Output row y reads source row y from its last byte backwards.
                    i = (((y+1)*iwidth)-1)+offset;
                    this.data[dataptr++] = 0;
                    for (x=0; x<iwidth; x++) {
                        this.data[dataptr++] = idata[i--];
                    }
                }
                break;
            case 2: //Mirror vertically
                for (y=0; y<iheight; y++) {
                    // Output row y copies source row iheight-y-1 forwards, so the last source row
                    // comes first.
                    i = ((iheight-y-1)*iwidth)+offset;
                    this.data[dataptr++] = 0;
                    for (x=0; x<iwidth; x++) {
                        this.data[dataptr++] = idata[i++];
                    }
                }
                break;
            case 3: //180 Degrees
                for (y=0; y<iheight; y++) {
                   // Starts at the last byte of source row iheight-y-1 and walks back, combining
                   // both mirrors.
                   i = ((iheight-y)*iwidth)-1+offset;
                   this.data[dataptr++] = 0;
                   for (x=0;x<iwidth;x++) {
                       this.data[dataptr++] = idata[i--];
                   }
                }
                break;
            case 4: //90 degrees clockwise
                for(y=0; y<iheight; y++) 
                {
                    // After the swap iheight is the source row length. Output row y starts in the
                    // last source row at column y and climbs one source row per pixel; a 2-wide,
                    // 3-tall source gives iwidth 3, iheight 2, and row 0 reads indices 4, 2, 0.
                    i = ((iwidth-1)*iheight)+y+offset;
                    this.data[dataptr++] = 0;
                    for (x=0;x<iwidth;x++) 
                    {
                        this.data[dataptr++] = idata[i];
                        i-=iheight;
                    }
                } 
                break;
            case 5: //90 degrees counter-clockwise
                for (y=0; y<iheight; y++) 
                {
                    // Output row y starts in the first source row at column iheight-y-1 and steps
                    // down one source row per pixel; with the same 2x3 source, row 0 reads 1, 3,
                    // 5.
                    i = iheight-y+offset-1;
                    this.data[dataptr++]= 0;
                for(x=0; x<iwidth; x++) 
                {
                    this.data[dataptr++] = idata[i];
                    i+=iheight;
                }
            }
            break;
        }

        //Adler-32
        long a1 = 1, a2 = 0;
        // a1 and a2 start at 1 and 0 and are reduced mod 65521 each step. Example: bytes 0 then 5
        // give a1 1 then 6 and a2 1 then 7, so the value written is 7<<16|6 = 458758.
        for(i = 0; i < compsize; i++) 
        {
            a1 += (this.data[dstart+i] & 255);
            a2 += a1;
            a1 %= 65521;
            a2 %= 65521;
        }

        writeInt((int)(a2<<16|a1));

        //Image Ending
        writeInt(calc_crc(this.data,crcfrom,dataptr-crcfrom));

        for (i=0;i<PNG_End.length;i++)
        {
            this.data[dataptr++] = PNG_End[i];

        }

        // dataptr has reached pngsize here, so the decoder gets the whole buffer; data stays
        // referenced until the next call or until loadTilesFromBin clears it.
        return Image.createImage(this.data, 0, dataptr);
    }

 
    ///Some stuff for CRCs
     public final void writeInt( long crc ) 
     {
         // Writes the low 32 bits big-endian at dataptr and advances it by four; taking a long
         // lets unsigned CRC values above the int range pass in.
         this.data[dataptr++] = (byte)((crc>>>24)&0xff);
         this.data[dataptr++] = (byte)((crc>>>16)&0xff);
         this.data[dataptr++] = (byte)((crc>>>8 )&0xff);
         this.data[dataptr++] = (byte)(crc& 0xff);
    }

    public final long calc_crc( byte buf[],int off,int len ) {
        // The register starts with all bits set and takes one table lookup per byte; the result is
        // complemented and masked to an unsigned 32-bit value.
        int c = 0xffffffff;
        while ( --len >= 0 ) {
            c=crc_table[(c^buf[off++])&255]^(c>>>8);
        }
        return ~c & 0xffffffffL;
    }


//-----------------------------------------------

    
        //Read data from mbin
   public byte[] readFile(String binfile,int pos,int len) {

    // Resource paths get a leading slash here. pos bytes are skipped; with len 0 the next four
    // bytes are read as a big-endian length and the data follows them. Any failure prints a trace
    // and returns null.
    System.out.println("readFile("+binfile+","+pos+") - in");
    try {
        DataInputStream is=new DataInputStream(this.getClass().getResourceAsStream("/"+binfile));
        is.skipBytes(pos);
        if (len==0)
        {
            len = (((is.read() & 0xFF)<<24)|((is.read() & 0xFF)<<16)|((is.read() & 0xFF)<<8)  | ((is.read() & 0xFF)));

        }
        byte[] buffer = new byte[len];
        System.out.println("len = "+len); 
        is.readFully(buffer,0,buffer.length);
        is.close();
        System.out.println("readFile - out");
        return buffer;
    } catch (Throwable e) { e.printStackTrace(); return null;}
    }   
   


 public byte[] readPal(String binfile, int len)
   {
    // Reads the first len bytes of the resource and returns null on any failure, including a
    // resource shorter than len.
    System.out.println("readPal("+binfile+") - in");
    try {
        DataInputStream is=new DataInputStream(this.getClass().getResourceAsStream("/"+binfile));
        
        is.available();
        byte[] buffer = new byte[len];
        is.readFully(buffer,0,buffer.length);
        is.close();
        System.out.println("readPal - out");
        return buffer;
    } catch (Throwable e) { e.printStackTrace(); return null;}
    }
   
   
   public final Image[] loadTilesFromBin(String name, byte[] pallete)
    {
         
      // Unlike readFile, name is used as given, so it must carry its own leading slash.
      try{
                       
            //Create a new stream
            DataInputStream is=new DataInputStream(this.getClass().getResourceAsStream(name));
            
            //Get number of images in pack
            char pics=(char)is.readUnsignedByte();
       
            // Pack layout: one count byte, then per tile a width byte, a height byte and
            // width*height pixel bytes. The buffer is reused for every tile; the largest tile,
            // 255x255, needs 65025 bytes, so it fits.
            byte[] buffer=new byte[65535];
            
            Image[] result;
            result = new Image[pics];
            char width=' ',height=' ';
            int len = 0;     
            
            for(int i=0;i<pics;i++){

                
             //Get Dimensions for Next Image           
             width=(char)is.readUnsignedByte();
             height=(char)is.readUnsignedByte();

             //Read data into buffer
             len=width*height;
             is.readFully(buffer,0,len);
            
                Image img = null;
                try {
             // Each tile takes 30 palette entries from the start of pallete, with entry 0
             // transparent and no rotation; a tile that fails leaves null in its slot while the
             // rest still load.
             img = pngcreate(width, height, 30, buffer, pallete, 0, 0, 0, 0);
                } catch(Throwable ee)
                {
                    System.out.println(ee.toString());
                }
             //Add it
             result[i]=img;
            }


            ////Free
                data = null;
            //Close Stream and return the images
            is.close();
            
            // Clearing data above drops the last PNG buffer; a read failure anywhere returns null
            // for the whole pack.
            return result;
           
        
        }catch(Throwable ex){System.out.println(ex.toString()); return null;}
    }

}
