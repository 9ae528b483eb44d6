-- Seed of stubs.server.DownloadServer. twk: 1 Pancasila, 2 UUD 1945; tpu: 6 Sinonim, 7 Deret Angka. Paket 1 in both, 2 only twk, 3 only tpu.
CREATE TABLE twk (_id integer PRIMARY KEY AUTOINCREMENT, kategoriid integer NOT NULL DEFAULT 1, kategori text NOT NULL, no integer NOT NULL, soal text NOT NULL, a text NOT NULL, b text NOT NULL, c text NOT NULL, d text NOT NULL, e text, jawaban text NOT NULL, n integer, idpaket integer DEFAULT 0, paket text, waktupaket integer, pembahasan text);
CREATE TABLE tpu (_id integer PRIMARY KEY AUTOINCREMENT, kategoriid integer NOT NULL DEFAULT 1, kategori text NOT NULL, no integer NOT NULL, soal text NOT NULL, a text NOT NULL, b text NOT NULL, c text NOT NULL, d text NOT NULL, e text, jawaban text NOT NULL, n integer, idpaket integer DEFAULT 0, paket text, waktupaket integer, pembahasan text);
INSERT INTO twk (kategoriid, kategori, no, soal, a, b, c, d, e, jawaban, n, idpaket, paket, waktupaket, pembahasan) VALUES
(1, 'Pancasila', 1, 'Lambang sila ketiga Pancasila adalah ...', 'Bintang', 'Rantai', 'Pohon beringin', 'Kepala banteng', 'Padi dan kapas', 'C', 0, 1, 'Paket 1', 90, 'Sila ketiga, <b>Persatuan Indonesia</b>, berlambang pohon beringin.'),
(1, 'Pancasila', 2, 'Rumusan Pancasila yang sah tercantum dalam ...', 'Piagam Jakarta', 'Pembukaan UUD 1945 alinea IV', 'Pidato Ir. Soekarno 1 Juni 1945', 'Batang Tubuh UUD 1945', 'Dekrit Presiden 5 Juli 1959', 'B', 0, 1, 'Paket 1', 90, 'Rumusan yang sah ada dalam <b>Pembukaan UUD 1945 alinea IV</b>.'),
(1, 'Pancasila', 3, 'Hari Lahir Pancasila diperingati setiap tanggal ...', '1 Juni', '1 Oktober', '17 Agustus', '18 Agustus', '22 Juni', 'A', 0, 1, 'Paket 1', 90, NULL),
(1, 'Pancasila', 4, 'Musyawarah untuk mencapai mufakat merupakan pengamalan sila ke ...', 'Satu', 'Dua', 'Tiga', 'Empat', 'Lima', 'D', 0, 1, 'Paket 1', 90, 'Sila keempat: Kerakyatan yang dipimpin oleh hikmat kebijaksanaan.'),
(1, 'Pancasila', 1, 'Pancasila sebagai dasar negara disahkan oleh PPKI pada tanggal ...', '1 Juni 1945', '22 Juni 1945', '17 Agustus 1945', '18 Agustus 1945', '5 Juli 1959', 'D', 0, 2, 'Paket 2', 60, 'PPKI mengesahkan UUD 1945 beserta Pancasila pada <b>18 Agustus 1945</b>.'),
(1, 'Pancasila', 2, 'Mengembangkan sikap adil terhadap sesama merupakan pengamalan sila ke ...', 'Satu', 'Dua', 'Tiga', 'Empat', 'Lima', 'E', 0, 2, 'Paket 2', 60, NULL),
(1, 'Pancasila', 3, 'Tokoh yang mengusulkan nama Pancasila dalam sidang BPUPKI adalah ...', 'Moh. Yamin', 'Soepomo', 'Ir. Soekarno', 'Moh. Hatta', 'Ki Hajar Dewantara', 'C', 0, 2, 'Paket 2', 60, NULL);
INSERT INTO twk (kategoriid, kategori, no, soal, a, b, c, d, e, jawaban, n, idpaket, paket, waktupaket, pembahasan) VALUES
(2, 'UUD 1945', 5, 'Ketentuan bahwa Indonesia adalah negara hukum terdapat dalam ...', 'Pasal 1 ayat (1)', 'Pasal 1 ayat (2)', 'Pasal 1 ayat (3)', 'Pasal 2 ayat (1)', 'Pasal 3 ayat (1)', 'C', 0, 1, 'Paket 1', 90, 'Pasal 1 ayat (3): <b>Negara Indonesia adalah negara hukum.</b>'),
(2, 'UUD 1945', 6, 'Kedaulatan berada di tangan rakyat dan dilaksanakan menurut ...', 'Ketetapan MPR', 'Undang-Undang Dasar', 'Undang-undang', 'Keputusan Presiden', 'Pancasila', 'B', 0, 1, 'Paket 1', 90, NULL),
(2, 'UUD 1945', 7, 'Sejak 1999 sampai 2002, UUD 1945 telah diubah sebanyak ... kali.', 'Dua', 'Tiga', 'Empat', 'Lima', 'Enam', 'C', 0, 1, 'Paket 1', 90, 'MPR mengubahnya tiap tahun 1999-2002, jadi <b>empat</b> kali.'),
(2, 'UUD 1945', 8, 'Lembaga yang berwenang mengubah dan menetapkan UUD adalah ...', 'DPR', 'DPD', 'MPR', 'Mahkamah Konstitusi', 'Presiden', 'C', 0, 1, 'Paket 1', 90, NULL),
(2, 'UUD 1945', 4, 'Hak setiap warga negara untuk mendapat pendidikan diatur dalam Pasal ...', '27', '28', '29', '31', '33', 'D', 0, 2, 'Paket 2', 60, 'Pasal 31 ayat (1): setiap warga negara berhak mendapat pendidikan.'),
(2, 'UUD 1945', 5, 'Menurut Pasal 7 UUD 1945, Presiden memegang jabatan selama ...', '4 tahun', '5 tahun', '6 tahun', '7 tahun', 'Seumur hidup', 'B', 0, 2, 'Paket 2', 60, NULL),
(2, 'UUD 1945', 6, 'Lembaga yang menguji undang-undang terhadap UUD adalah ...', 'Mahkamah Agung', 'Mahkamah Konstitusi', 'Komisi Yudisial', 'DPR', 'MPR', 'B', 0, 2, 'Paket 2', 60, NULL);
INSERT INTO tpu (kategoriid, kategori, no, soal, a, b, c, d, e, jawaban, n, idpaket, paket, waktupaket, pembahasan) VALUES
(6, 'Sinonim', 9, 'NISCAYA = ...', 'Mungkin', 'Pasti', 'Ragu', 'Jarang', 'Boleh', 'B', 0, 1, 'Paket 1', 90, NULL),
(6, 'Sinonim', 10, 'KENDALA = ...', 'Hambatan', 'Kendaraan', 'Tujuan', 'Sarana', 'Dukungan', 'A', 0, 1, 'Paket 1', 90, 'Kendala berarti <b>hambatan</b> atau rintangan.'),
(6, 'Sinonim', 11, 'AKURAT = ...', 'Cepat', 'Teliti', 'Rapi', 'Tuntas', 'Lengkap', 'B', 0, 1, 'Paket 1', 90, NULL),
(6, 'Sinonim', 12, 'FANA = ...', 'Abadi', 'Sementara', 'Gaib', 'Nyata', 'Indah', 'B', 0, 1, 'Paket 1', 90, 'Fana berarti tidak kekal, <b>sementara</b>.'),
(6, 'Sinonim', 1, 'INSOMNIA = ...', 'Kantuk', 'Tak bisa tidur', 'Mimpi buruk', 'Mengigau', '', 'B', 0, 3, 'Paket 3', 45, NULL),
(6, 'Sinonim', 2, 'PRAKARSA = ...', 'Inisiatif', 'Usaha', 'Rencana', 'Gagasan', 'Kemauan', 'A', 0, 3, 'Paket 3', 45, 'Prakarsa berarti <b>inisiatif</b>.'),
(6, 'Sinonim', 3, 'LAZIM = ...', 'Aneh', 'Wajib', 'Biasa', 'Langka', 'Perlu', 'C', 0, 3, 'Paket 3', 45, NULL);
INSERT INTO tpu (kategoriid, kategori, no, soal, a, b, c, d, e, jawaban, n, idpaket, paket, waktupaket, pembahasan) VALUES
(7, 'Deret Angka', 13, '2, 4, 8, 16, 32, ...', '48', '56', '64', '60', '34', 'C', 0, 1, 'Paket 1', 90, 'Setiap suku dikali 2: 32 x 2 = <b>64</b>.'),
(7, 'Deret Angka', 14, '3, 7, 11, 15, ...', '17', '18', '19', '20', '21', 'C', 0, 1, 'Paket 1', 90, NULL),
(7, 'Deret Angka', 15, '1, 4, 9, 16, 25, ...', '30', '36', '35', '49', '32', 'B', 0, 1, 'Paket 1', 90, 'Deret bilangan kuadrat: 6 x 6 = <b>36</b>.'),
(7, 'Deret Angka', 16, '5, 8, 6, 9, 7, ...', '8', '10', '11', '5', '12', 'B', 0, 1, 'Paket 1', 90, 'Polanya +3, -2 berganti-ganti: 7 + 3 = 10.'),
(7, 'Deret Angka', 4, '100, 95, 85, 70, ...', '50', '55', '60', '45', NULL, 'A', 0, 3, 'Paket 3', 45, 'Selisihnya 5, 10, 15, lalu 20: 70 - 20 = <b>50</b>.'),
(7, 'Deret Angka', 5, '1, 1, 2, 3, 5, 8, ...', '11', '12', '13', '14', NULL, 'C', 0, 3, 'Paket 3', 45, NULL),
(7, 'Deret Angka', 6, '2, 6, 18, 54, ...', '108', '162', '148', '216', NULL, 'B', 0, 3, 'Paket 3', 45, NULL);
